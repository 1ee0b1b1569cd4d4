package com.jj.weather.pursuemonth.ui.schedule

import com.google.gson.reflect.TypeToken
import com.app.core.common.data.schedule.bean.ScheduleItem

/**
 * 日程数据类型token
 */
class ScheduleListToken : TypeToken<List<ScheduleItem>>()
