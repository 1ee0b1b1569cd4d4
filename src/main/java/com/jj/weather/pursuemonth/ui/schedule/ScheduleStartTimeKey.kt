package com.jj.weather.pursuemonth.ui.schedule

import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean as MRScheduleDaoBean

/**
 * Same key as StartTimeSelector; null start times sort first under compareBy.
 */
val ScheduleStartTimeKey: (MRScheduleDaoBean) -> Comparable<*>? = { it.startTime }
