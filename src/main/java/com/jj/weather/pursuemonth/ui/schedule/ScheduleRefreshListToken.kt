package com.jj.weather.pursuemonth.ui.schedule

import com.google.gson.reflect.TypeToken
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
/**
 * 刷新数据类型token
 */
class ScheduleRefreshListToken : TypeToken<List<ScheduleBean>>()
