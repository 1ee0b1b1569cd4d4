package com.obmedor.cnbdjjd.pwjdjd

/** The update-check request (configInfo/list.json): the version the app runs. */
data class UpdateRequest(val versionName: String)
