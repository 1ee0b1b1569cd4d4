package com.jj.weather.pursuemonth.ui.schedule

import com.google.gson.reflect.TypeToken
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
/**
 * 日程数据类型token
 */
class ScheduleListToken : TypeToken<List<ScheduleBean>>()
