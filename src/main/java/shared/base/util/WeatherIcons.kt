package shared.base.util

import com.jj.weather.pursuemonth.R

/** The city manager's weather icon for weather code [iconId] (0 sunny, 1-2 cloudy, 3-12 and 19-25 rain, 6 and 13-17 and 26-28 snow). */
fun weatherIconForType1(iconId: Int): Int = when (iconId) {
    0 -> R.drawable.city_weather_sunny
    6, in 13..17, in 26..28 -> R.drawable.city_weather_snow
    in 3..12, in 19..25 -> R.drawable.city_weather_rain
    else -> R.drawable.city_weather_cloudy
}

/** The same for the icon set of type 2. */
fun weatherIconForType2(iconId: Int): Int = weatherIconForType1(iconId)
