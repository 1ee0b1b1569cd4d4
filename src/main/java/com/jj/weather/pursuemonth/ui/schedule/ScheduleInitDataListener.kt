package com.jj.weather.pursuemonth.ui.schedule

import common.base.util.ClickGuard
import base.core.common.module.helper.ActivityAliveGate

class ScheduleInitDataListener (val fragment: ScheduleFragment2):ClickGuard.EventClickListener  {
    override fun onEventClick() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        val activity = fragment.requireActivity()
        ActivityAliveGate.showTimePicker(activity,ShowTimePickerAction(this))
    }
}
