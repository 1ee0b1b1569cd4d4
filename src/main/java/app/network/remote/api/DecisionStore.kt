@file:JvmName("DecisionStore")

package app.network.remote.api

@JvmField
val DEBUG = false

const val HOME_PAGE_CUT_KEY = 4
const val queryJieqi = "https://app-api.samplecorp.example/"
const val interHandler="https://t-app-api.samplecorp.example/"
const val fullHandler="https://api.jisuapi.com/"

// Base URL for the given host code; any other code fails as an uninitialized value
fun host(appHostCode: Int):String {
    lateinit var host: String
    when(appHostCode) {
        2 -> host = queryJieqi
        4 -> host = fullHandler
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
    return origin + "/" + url.substringAfter("://").substringAfter('/', "")
}

/**
 * Code 2 makes host() return queryJieqi. Only 2 and 4 resolve to a URL.
 */
const val APP_HOST_CODE = 2
const val APP_CODE = "samplecorp"
