package com.rentevia.psjdjdj.apdje

import library.cookie.base.base.store.CookieJarManager
import app.network.api.NotebookItem as ApiService
import app.network.remote.api.ApiClient
import okhttp3.OkHttpClient

class HostClient(hostType: Int) : ApiClient() {
    /**
     * Created once, on first access.
     */
    val service: ApiService by lazy { createService(ApiService::class.java, hostType) }

    override fun getWeather(builder: OkHttpClient.Builder) {
        // Lets responses set cookies that later requests send.
        builder.cookieJar(CookieJarManager.cookieJar())
    }
}
