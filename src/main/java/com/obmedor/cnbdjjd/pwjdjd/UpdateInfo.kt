package com.obmedor.cnbdjjd.pwjdjd

/** The update-check answer (configInfo/list.json): the newest version, and whether it is newer than the one asked about. */
data class UpdateInfo(val versionName: String?, val hasUpdate: Boolean)
