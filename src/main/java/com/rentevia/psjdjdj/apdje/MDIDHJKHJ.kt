package com.rentevia.psjdjdj.apdje

import library.cookie.base.base.store.CookieJarManager
import app.network.api.ApiService as MDIDHJKHE
import app.network.remote.api.ApiClient
import okhttp3.OkHttpClient

class MDIDHJKHJ(hostType: Int) : ApiClient() {
    /**
     * Created once, on first access.
     */
    val service: MDIDHJKHE by lazy { createService(MDIDHJKHE::class.java, hostType) }

    override fun getWeather(builder: OkHttpClient.Builder) {
        // Lets responses set cookies that later requests send.
        builder.cookieJar(CookieJarManager.cookieJar())
    }
}
