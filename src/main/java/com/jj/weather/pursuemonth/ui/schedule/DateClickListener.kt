package com.jj.weather.pursuemonth.ui.schedule

import common.base.util.OnEventClickListener
import base.core.common.module.helper.ApiClient

class DateClickListener (val fragment: ScheduleTabFragment):OnEventClickListener.EventClickListener  {
    override fun onEventClick() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        val activity = fragment.requireActivity()
        ApiClient.showTimePicker(activity,ShowTimePickerAction(this))
    }
}
