package com.ny.key

/** Receives the service keys that [AccountKeyClient.requestKeys] fetches, on its worker thread. */
interface AccountCallBack {
    fun zijieInfo(ak: String, sk: String)
    fun baiduInfo(ak: String, sk: String)
    fun callshowInfo(appKey: String)
    fun jishuInfo(appKey: String)
    fun error()
}
