package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dialog.NewCreateProjectDialogMR
import base.core.common.module.helper.ActivityAliveGate
import common.base.util.ClickGuard

class NewProjectClickListener(val scheduleFragment: ScheduleFragment) : ClickGuard.EventClickListener {
    override fun onEventClick(): Unit = ActivityAliveGate.withScheduleFragment(scheduleFragment) {
        // The dialog is created on first use and reused afterwards
        if (scheduleFragment.projectDialog == null) {
            scheduleFragment.projectDialog = NewCreateProjectDialogMR(scheduleFragment, 2)
        }
        // A new listener is set on every click, so the reused dialog reports to this click's
        // handler rather than keeping one from an earlier click.
        scheduleFragment.projectDialog!!.setOnProjectSelectedListener(
            NewProjectSaveListener(this)
        )
        scheduleFragment.projectDialog!!.showDialog(scheduleFragment.supportFragmentManager, "newCreatProjectDialog")
        // notebookItem and its displayText must be non-null here, or the !! throws after the
        // dialog is already shown.
        scheduleFragment.projectDialog!!.setName(scheduleFragment.notebookItem!!.displayText!!)
    }
}
