package com.rentevia.psjdjdj.apdje

import library.cookie.base.base.store.CookieJarManager
import library.network.base.base.ApiClient
import okhttp3.OkHttpClient

class MDIDHJKHJ(hostType: Int) : ApiClient() {
    /**
     * Created once, on first access.
     */
    val service: MDIDHJKHE by lazy { create(MDIDHJKHE::class.java, hostType) }

    override fun handleBuilder(builder: OkHttpClient.Builder) {
        // Lets responses set cookies that later requests send.
        builder.cookieJar(CookieJarManager.cookieJar())
    }
}
