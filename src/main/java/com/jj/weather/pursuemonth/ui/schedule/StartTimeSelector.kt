/*
 * Extracts a schedule's start time as a nullable Comparable sort key.
 */
package com.jj.weather.pursuemonth.ui.schedule

import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
val StartTimeSelector: (ScheduleBean) -> Comparable<*>? = { it.startTime }
