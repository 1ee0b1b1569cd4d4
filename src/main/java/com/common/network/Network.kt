package com.common.network

import android.content.Context
import android.net.ConnectivityManager
import com.fennorix.cncjjd.app.MainApplication

/** Whether the device has a connected network. */
@Suppress("DEPRECATION")
fun isNetworkConnected(): Boolean {
    val manager = MainApplication.holder.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetworkInfo?.isConnected == true
}
