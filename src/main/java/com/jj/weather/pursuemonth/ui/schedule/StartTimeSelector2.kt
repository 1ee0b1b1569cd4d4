package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dao.MRScheduleDaoBean

/**
 * Same key as StartTimeSelector; null start times sort first under compareBy.
 */
val StartTimeSelector2: (MRScheduleDaoBean) -> Comparable<*>? = { it.startTime }
