package com.obmedor.cnbdjjd.pwjdjd

/** A city chip: the city's [name], an optional [nickname] shown instead, and its cityId [code]. */
class CityChip(var name: String? = null, var nickname: String? = null, var code: Int = 0)
