/*
 * Extracts a schedule's end time as a nullable Comparable sort key.
 */
package com.jj.weather.pursuemonth.ui.schedule

import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
val EndTimeSelector: (ScheduleBean) -> Comparable<*>? = { it.endTime }
