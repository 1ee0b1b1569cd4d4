package com.obmedor.cnbdjjd.pwjdjd.base

/** The result of a data-source call: its data, or the error that stopped it. */
sealed class YXResultData<out T> {
    data class Success<out T>(val data: T) : YXResultData<T>()
    data class Error(val exception: Exception) : YXResultData<Nothing>()
}
