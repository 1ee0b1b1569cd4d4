/*
 * Gives Gson the full generic type for a nullable list of ScheduleBean.
 */
package com.jj.weather.pursuemonth.ui.schedule

import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
import com.google.gson.reflect.TypeToken

class ScheduleBeanListToken : TypeToken<List<ScheduleBean?>?>()
