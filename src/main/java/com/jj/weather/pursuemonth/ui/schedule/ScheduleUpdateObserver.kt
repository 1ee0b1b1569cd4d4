/*
 * Behaves the same as ScheduleRefreshObserver: the value "update_schedule" is re-posted on
 * EventBus as a MessageEvent, and other strings are ignored.
 */
package com.jj.weather.pursuemonth.ui.schedule

import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus
import app.module.base.core.model.text.value.MessageEvent

/**
 * 观察者回调实现
 */
object ScheduleUpdateObserver : Observer<String> {
    override fun onChanged(value: String) {
        if (value == "update_schedule") {
            EventBus.getDefault().post(MessageEvent.of("update_schedule"))
        }
    }
}
