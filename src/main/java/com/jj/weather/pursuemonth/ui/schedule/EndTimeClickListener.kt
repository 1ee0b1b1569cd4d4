package com.jj.weather.pursuemonth.ui.schedule

import base.core.common.module.helper.ActivityAliveGate
import common.base.util.ClickGuard

class EndTimeClickListener(
    val fragment: ScheduleFragment
) : ClickGuard.EventClickListener {
    override fun onEventClick() {
        // ShowEndTimeDialogAction gets this listener, whose public fragment it can reach.
        ActivityAliveGate.request(
            fragment,
            ShowEndTimeDialogAction(this@EndTimeClickListener)
        )
    }
}
