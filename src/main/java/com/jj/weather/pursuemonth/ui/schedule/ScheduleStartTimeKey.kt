package com.jj.weather.pursuemonth.ui.schedule

import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
/**
 * Same key as StartTimeSelector; null start times sort first under compareBy.
 */
val ScheduleStartTimeKey: (ScheduleBean) -> Comparable<*>? = { it.startTime }
