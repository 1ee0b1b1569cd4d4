package com.obmedor.cnbdjjd.pwjdjd

/** The update-check answer (configInfo/list.json). */
class UpdateInfo
