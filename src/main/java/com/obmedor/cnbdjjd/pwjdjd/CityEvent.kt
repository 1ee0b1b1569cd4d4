package com.obmedor.cnbdjjd.pwjdjd

/** EventBus event about the saved cities: [code] is a cityId, [tag] says what changed ("city_select", "city_select_change", "up"). */
class CityEvent(val code: Int, val tag: String)
