/*
 * A guarded click in the schedule editor that hands ActivityAliveGate.request the editor together
 * with a ShowEndTimeDialogAction built for this listener.
 */
package com.jj.weather.pursuemonth.ui.schedule

import base.core.common.module.helper.ActivityAliveGate
import common.base.util.ClickGuard

class EndTimeClickListener(
    val editor: ScheduleEditorActivity
) : ClickGuard.EventClickListener {
    override fun onEventClick() {
        // ShowEndTimeDialogAction gets this listener, whose public editor it can reach.
        ActivityAliveGate.request(
            editor,
            ShowEndTimeDialogAction(this@EndTimeClickListener)
        )
    }
}
