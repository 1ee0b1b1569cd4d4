/*
 * A guarded click on the schedule tab's date. It asks ActivityAliveGate to show the time picker,
 * handing it a ShowTimePickerAction built around this listener so the action can reach the
 * fragment.
 */
package com.jj.weather.pursuemonth.ui.schedule

import common.base.util.ClickGuard
import base.core.common.module.helper.ActivityAliveGate

class DateClickListener (val fragment: ScheduleTabFragment):ClickGuard.EventClickListener  {
    override fun onEventClick() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        val activity = fragment.requireActivity()
        ActivityAliveGate.showTimePicker(activity,ShowTimePickerAction(this))
    }
}
