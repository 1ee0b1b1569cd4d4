package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorProjectDialogMR
import base.core.common.module.helper.ActivityAliveGate
import common.base.util.ClickGuard

class ProjectClickListener (val scheduleFragment: ScheduleFragment): ClickGuard.EventClickListener {
    override fun onEventClick() {
        ActivityAliveGate.callSafe(scheduleFragment) {
            // 创建并显示对话框
            if (scheduleFragment.selectProjectDialog == null) {
                // The dialog is built once and reused; it is given the current projects before each show.
                scheduleFragment.selectProjectDialog =
                    SelectorProjectDialogMR(
                        scheduleFragment,
                        scheduleFragment.projectList
                    )
            }
            scheduleFragment.selectProjectDialog!!.projectList = scheduleFragment.projectList
            // The selection callback is set again before every show.
            scheduleFragment.selectProjectDialog!!.setOnItemSelected(ProjectSelectCallback(this))
            scheduleFragment.selectProjectDialog!!.showDialog(
                scheduleFragment.supportFragmentManager,
                "selecotProjectDialog"
            )
        }
    }
}
