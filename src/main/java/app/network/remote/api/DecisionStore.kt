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
 * Code 2 makes host() return queryJieqi. Only 2 and 4 resolve to a URL.
 */
const val APP_HOST_CODE = 2
const val APP_CODE = "samplecorp"
