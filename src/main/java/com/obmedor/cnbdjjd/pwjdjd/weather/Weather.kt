package com.obmedor.cnbdjjd.pwjdjd.weather

import com.obmedor.cnbdjjd.pwjdjd.HourlyWeather

/**
 * The weather server's payload (weather/getWeather.json) for one city: now and the days ([moji],
 * which the app caches in the pref mojiData), the coming hours, and the air quality of the last
 * 24 hours, oldest first.
 */
class Weather(
    val moji: MojiDataBean? = null,
    val hourly: List<HourlyWeather>? = null,
    val airquality1day: List<YXAirquality1dayBean>? = null
)

/**
 * Now ([condition]) and the days: [forecast] and [aqiForecast] start with yesterday, so entry 1
 * is today. Weather codes (icon, conditionIdDay) are the national weather-phenomenon codes.
 */
class MojiDataBean(
    val condition: Condition? = null,
    val forecast: List<MojiForecastBean>? = null,
    val aqiForecast: List<MojiAqiForecastBean>? = null
) {
    /** The weather now: code [icon], temperature [temp] (°C) and its name [condition]. */
    class Condition(val icon: String? = null, val temp: String? = null, val condition: String? = null)
}

/** One day's forecast (predictDate yyyy-MM-dd, temperatures in °C); days sort by date. */
class MojiForecastBean(
    val predictDate: String? = null,
    val conditionDay: String? = null,
    val conditionIdDay: String? = null,
    val tempDay: String? = null,
    val tempNight: String? = null
) : Comparable<MojiForecastBean> {
    override fun compareTo(other: MojiForecastBean): Int = predictDate.orEmpty().compareTo(other.predictDate.orEmpty())
}

/** One day's air quality index (date yyyy-MM-dd). */
class MojiAqiForecastBean(val date: String = "", val value: Int = 0)

/** One hour's air quality index (date yyyy-MM-dd'T'HH:mm:ssXXX). */
class YXAirquality1dayBean(val date: String = "", val index: Int = 0)
