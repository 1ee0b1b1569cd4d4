/*
 * Maps weather codes to one of four drawables through weatherIconOf, to which every icon function
 * here delegates. Maps AQI values to a band from 0 to 5 that indexes parallel lists of
 * backgrounds, names and colours.
 */
package base.util.common

import android.graphics.Color
import com.jj.weather.pursuemonth.R

/** The icon of a national weather-phenomenon [code] (0 晴, 1-2 多云/阴, 3-12 and 19-25 雨, 6, 13-17 and 26-28 雪). */
fun weatherIconOf(code: Int): Int = when (code) {
    0 -> R.drawable.city_weather_sunny
    // Order matters here. Code 6 also lies inside 3..12, but this branch is tried first, so 6 gets
    // snow. Code 18, negatives and codes above 28 fall through to cloudy.
    6, in 13..17, in 26..28 -> R.drawable.city_weather_snow
    in 3..12, in 19..25 -> R.drawable.city_weather_rain
    else -> R.drawable.city_weather_cloudy
}

fun Int.weatherIconRes(): Int = weatherIconOf(this)

/**
 * Weather icons and air-quality levels. Each icon function below (current weather, day forecast,
 * widget) gives [weatherIconOf].
 */
object WeatherUtils {

    fun weatherIcon(conditionId: Int) = weatherIconOf(conditionId)

    fun weatherIconRes(icon: Int) = weatherIconOf(icon)

    fun dayIconRes(icon: Int) = weatherIconOf(icon)

    fun getIconRes(icon: Int) = weatherIconOf(icon)

    fun getConditionIconRes(conditionId: Int) = weatherIconOf(conditionId)

    /** The AQI band 0-5 of [aqi]: up to 50, 100, 150, 200, 300, and above 300. */
    private fun band(aqi: Int) = listOf(50, 100, 150, 200, 300).count { aqi > it }

    /** A light tint of the band's colour, behind the level's name in that colour. */
    fun airQualityBackground(aqi: Int) = listOf(R.drawable.aqi_level_0, R.drawable.aqi_level_1, R.drawable.aqi_level_2,
        R.drawable.aqi_level_3, R.drawable.aqi_level_4, R.drawable.aqi_level_5)[band(aqi)]

    /** The level's name in [style] 1, the short one (优, 良, 轻度, ...), the only style the screens use. */
    fun airQualityLevel(aqi: Int, style: Int) = listOf("优", "良", "轻度", "中度", "重度", "严重")[band(aqi)]

    // band counts the thresholds that aqi strictly exceeds. For example, aqi 120 passes 50 and
    // 100, giving band 2 and #FF7E00. Both aqi 50 and any negative value give band 0.
    fun airQualityColor(aqi: Int) = Color.parseColor(listOf("#3BB54A", "#C99A00", "#FF7E00", "#F23B3B", "#99004C", "#7E0023")[band(aqi)])
}
