package com.shdhd.xnxje

import com.obmedor.cnbdjjd.pwjdjd.base.YXResultData

/** Runs [block], turning any exception it throws into [YXResultData.Error]. */
suspend fun <T> safeCall(block: suspend () -> YXResultData<T>): YXResultData<T> {
    return try {
        block()
    } catch (e: Exception) {
        YXResultData.Error(e)
    }
}
