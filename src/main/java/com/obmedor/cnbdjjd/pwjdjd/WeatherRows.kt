package com.obmedor.cnbdjjd.pwjdjd

/** One row of the city page's daily list ([time] ms; [type] 1: the list starts today, 2: yesterday). */
class DailyWeather(
    val time: Long, val tempNight: Int, val tempDay: Int, val airLevel: String?,
    val type: Int, val weekDay: String?, val iconDay: Int
)

/** One hour ([time] "HH") of the city page's hourly list; [type] 2 draws the temperature curve. */
class HourlyWeather(
    val tem: Double = 0.0,
    val weather: String? = null,
    val humidity: String? = null,
    val weatherIcon: Int = 0,
    val time: String? = null,
    var type: Int = 1
) {
    var lastTem = 0.0
    var nextTem = 0.0
}

/** One 时辰 of the almanac: its stem and branch, 吉/凶, time span, clash, god directions, 宜 and 忌. */
class HourAlmanacInfo(
    val gan: String?, val hour: String?, val type: String?, val time: String?, val chongType: String?,
    val cs: String?, val xs: String?, val fs: String?, val yg: String?, val yi: List<String>?, val ji: List<String>?
)
