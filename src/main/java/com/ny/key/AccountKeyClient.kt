/*
 * Fetches account keys from a remote endpoint on a background thread and hands each entry to an
 * AccountCallBack. requestKeys picks a test or live URL from isDebug, puts theme into the host,
 * passes the URL through hostOf and POSTs appSource as JSON. The response's "data" string is
 * decoded into a JSON array, and each entry goes to a callback method chosen by its atype. All
 * callbacks run on that worker thread.
 */
package com.ny.key

import android.util.Log
import app.network.remote.api.hostOf
import codec.text.decode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

object AccountKeyClient {
    @JvmStatic
    fun requestKeys(appSource: String,isDebug:Boolean,theme:String?="sampleapp", callBack: AccountCallBack?=null) {
        // A raw Thread keeps the blocking execute() call off the caller's thread. Nothing is
        // returned, so results arrive only through callBack.
        Thread {
            try {
                val url = if (isDebug) {
                    "https://t-api.${theme}.example/account/acc/as"
                } else {
                    "https://api.${theme}.example/account/acc/as"
                }
                val paramObject = JSONObject().apply {
                    put("appSource", appSource)
                }
                val client = OkHttpClient()
                val request = Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .url(hostOf(url))
                    .post(RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), paramObject.toString()))
                    .build()
                val response = client.newCall(request).execute()
                // Any status other than 200 ends quietly, with neither a key callback nor error().
                if (response.code == 200) {
                    val json = JSONObject(response.body!!.string())
                    val accounts = json.getString("data")
                    val jsonStr = accounts.decode()
                    val ary = JSONArray(jsonStr)
                    val accountLen = ary.length()
                    for (i in 0 until accountLen) {
                        val accountObj = ary.getJSONObject(i)
                        // Types "1" and "2" carry an ak/sk pair, while "3" and "4" carry a single
                        // appKey. Any other atype is skipped.
                        when (accountObj.getString("atype")) {
                            "1" -> callBack?.zijieInfo(accountObj.getString("ak"), accountObj.getString("sk"))
                            "2" -> callBack?.baiduInfo(accountObj.getString("ak"), accountObj.getString("sk"))
                            "3" -> callBack?.callshowInfo(accountObj.getString("appKey"))
                            "4" -> callBack?.jishuInfo(accountObj.getString("appKey"))
                        }
                    }
                }
            } catch (ex: Exception) {
                Log.e("dst:", "request error ${ex.message}")
                // Any exception stops the loop, including a missing field in one entry. Entries
                // before the failure have already been delivered by the time error() fires.
                callBack?.error()
            }
        }.start()
    }
}
