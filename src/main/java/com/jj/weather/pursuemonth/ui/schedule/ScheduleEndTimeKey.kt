package com.jj.weather.pursuemonth.ui.schedule

import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
/**
 * Same key as EndTimeSelector; null end times sort first under compareBy.
 */
val ScheduleEndTimeKey: (ScheduleBean) -> Comparable<*>? = { it.endTime }
