package com.rentevia.psjdjdj.apdje

import library.cookie.base.base.store.CookieJarManager
import app.network.api.ApiService as MDIDHJKHE
import app.network.remote.api.BaseRetrofitClient
import okhttp3.OkHttpClient

class MDIDHJKHJ(hostType: Int) : BaseRetrofitClient() {
    /**
     * Created once, on first access.
     */
    val service: MDIDHJKHE by lazy { createService(MDIDHJKHE::class.java, hostType) }

    override fun handleBuilder(builder: OkHttpClient.Builder) {
        // Lets responses set cookies that later requests send.
        builder.cookieJar(CookieJarManager.cookieJar())
    }
}
