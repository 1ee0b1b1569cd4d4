/*
 * Forwards each schedule created in the bottom dialog directly to the owning fragment's
 * saveSchedule, storing nothing itself.
 */
package com.jj.weather.pursuemonth.ui.schedule

import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
import com.jj.weather.pursuemonth.ui.schedule.dialog.BottomScheduleCreateDialog

class ScheduleCreateCallback(private val fragment: ScheduleTabFragment) :BottomScheduleCreateDialog.OnScheduleCreatedListener {
    override fun onScheduleCreated(item: ScheduleBean) {
        // The item passes through unchanged and unchecked.
        fragment.saveSchedule(item)
    }
}
