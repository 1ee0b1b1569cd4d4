package com.jj.weather.pursuemonth.ui.turntable.bean

/** One activity of the sunny-day list, in the category [categoryId]; [isCollect] when collected. */
data class SunnyActivitiesDetails(
    var categoryId: Int = 0,
    var imageString: String? = null,
    var title: String? = null,
    var content: String? = null,
    var isCollect: Boolean = false
)
