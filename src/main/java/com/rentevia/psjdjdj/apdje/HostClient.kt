/*
 * Exposes an ApiService created lazily for the given host type, and sets CookieJarManager's cookie
 * jar on the OkHttp builder passed to handleBuilder.
 */
package com.rentevia.psjdjdj.apdje

import library.cookie.base.base.store.CookieJarManager
import app.network.api.ApiService
import app.network.remote.api.BaseRetrofitClient
import okhttp3.OkHttpClient

class HostClient(hostType: Int) : BaseRetrofitClient() {
    /**
     * Built on first access only, with the hostType passed to the constructor.
     */
    val service: ApiService by lazy { createService(ApiService::class.java, hostType) }

    override fun handleBuilder(builder: OkHttpClient.Builder) {
        builder.cookieJar(CookieJarManager.cookieJar())
    }
}
