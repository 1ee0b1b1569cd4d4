package com.shdhd.xnxje

import android.content.Context
import android.net.ConnectivityManager
import com.fennorix.cncjjd.app.MainApplication

/** Whether the device has a connected network. */
@Suppress("DEPRECATION")
fun isNetworkConnected(): Boolean =
    (MainApplication.holder.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
