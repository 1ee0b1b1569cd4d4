package com.obmedor.cnbdjjd.pwjdjd

/** One agreement page of protocol/config/getConfig.json: its type (1 privacy, 2 user agreement, 7 SDK list, 8 personal-information list) and URL. */
data class ProtocolItem(val protocolType: Int, val protocolUrl: String?)
