package com.jj.weather.pursuemonth.ui.schedule

import com.google.gson.reflect.TypeToken
import com.app.core.common.data.schedule.bean.ScheduleItem

/**
 * 刷新数据类型token
 */
class ScheduleRefreshListToken : TypeToken<List<ScheduleItem>>()
