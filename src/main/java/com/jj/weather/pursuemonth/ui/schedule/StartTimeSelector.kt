package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dao.MRScheduleDaoBean

/**
 * Selector for compareBy; a null start time sorts first there.
 */
val StartTimeSelector: (MRScheduleDaoBean) -> Comparable<*>? = { it.startTime }
