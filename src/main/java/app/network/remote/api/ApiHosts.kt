/*
 * Holds the fixed base URLs, the numeric host codes that select them, and the host-setting
 * redirect. host() supplies the Retrofit base URL in createService, and hostOf rewrites every
 * outgoing request URL inside the client's interceptor chain.
 */
@file:JvmName("ApiHosts")

package app.network.remote.api

@JvmField
val DEBUG = false

const val JISU_HOST_CODE = 4
const val APP_API_URL = "https://app-api.samplecorp.example/"
const val TEST_APP_API_URL="https://t-app-api.samplecorp.example/"
const val JISU_API_URL="https://api.jisuapi.com/"

// Base URL for the given host code; any other code fails as an uninitialized value
fun host(hostCode: Int):String {
    lateinit var host: String
    when(hostCode) {
        APP_HOST_CODE -> host = APP_API_URL
        JISU_HOST_CODE -> host = JISU_API_URL
    }
    return host
}

/**
 * Setting (a system property) that points every server the app calls at one origin, such as
 * http://127.0.0.1:8765 for the stub server in runs and tests. Unset, the URLs stay as written.
 */
const val HOST_SETTING = "pursuemonth.host"

/** [url] with its scheme, host and port replaced by the [HOST_SETTING] origin when that is set. */
fun hostOf(url: String): String {
    val origin = System.getProperty(HOST_SETTING)?.trimEnd('/') ?: return url
    // For example, with the setting set to origin O, a request URL whose path is /a/b?q=1 becomes
    // O/a/b?q=1, and a URL with no path becomes O followed by a single slash.
    return origin + "/" + url.substringAfter("://").substringAfter('/', "")
}

/**
 * Code 2 makes host() return APP_API_URL. Only 2 and 4 resolve to a URL.
 */
const val APP_HOST_CODE = 2
const val APP_CODE = "samplecorp"
