package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dao.MRScheduleDaoBean

/**
 * Selector for compareBy; a null end time sorts first there.
 */
val EndTimeSelector: (MRScheduleDaoBean) -> Comparable<*>? = { it.endTime }
