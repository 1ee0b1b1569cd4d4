package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dao.MRScheduleDaoBean

/**
 * Same key as EndTimeSelector; null end times sort first under compareBy.
 */
val EndTimeSelector2: (MRScheduleDaoBean) -> Comparable<*>? = { it.endTime }
