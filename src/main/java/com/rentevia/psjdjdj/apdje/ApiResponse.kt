package com.rentevia.psjdjdj.apdje

/** The app server's reply envelope: code 200 means success, data the payload, message the reason. */
data class ApiResponse<T>(val code: Int, val data: T, val message: String?)
