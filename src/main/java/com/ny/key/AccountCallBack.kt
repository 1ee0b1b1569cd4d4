package com.ny.key

/** Receives the service keys that [KeyInfro.getAcccount] fetches, on its worker thread. */
interface AccountCallBack {
    fun zijieInfro(ak: String, sk: String)
    fun baiduInfro(ak: String, sk: String)
    fun callshowInfro(appKey: String)
    fun jishuInfro(appKey: String)
    fun error()
}
