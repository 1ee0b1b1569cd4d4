package com.jj.weather.pursuemonth.ui.schedule

import base.core.common.module.helper.ApiClient
import common.base.util.OnEventClickListener

class EndTimeClickListener(
    val fragment: ScheduleFragment
) : OnEventClickListener.EventClickListener {
    override fun onEventClick() {
        // ShowEndTimeDialogAction gets this listener, whose public fragment it can reach.
        ApiClient.request(
            fragment,
            ShowEndTimeDialogAction(this@EndTimeClickListener)
        )
    }
}
