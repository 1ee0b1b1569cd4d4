package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorPriorityDialogMR
import base.core.common.module.helper.ActivityAliveGate
import common.base.util.ClickGuard

class PriorityClickListener (val scheduleFragment: ScheduleFragment): ClickGuard.EventClickListener {
    override fun onEventClick() {
        ActivityAliveGate.callSafe(scheduleFragment) {
            // 创建并显示对话框
            if (scheduleFragment.selectorPriorityDialog == null) {
                // Built once, so the dialog keeps the priority from the first click; later clicks
                // reuse that starting value. notebookItem must already be non-null here.
                scheduleFragment.selectorPriorityDialog =
                    SelectorPriorityDialogMR(
                        scheduleFragment,
                        scheduleFragment.notebookItem!!.priority
                    )
            }
            // 设置选择回调，更新UI
            scheduleFragment.selectorPriorityDialog!!.setOnItemSelected(object : SelectorPriorityDialogMR.OnPrioritySelectedListener {
                override fun onPrioritySelected(priorityContent: String, priority: Int) {
                    // Both the priority value and its label are stored on the item; the label goes
                    // into content.
                    scheduleFragment.notebookItem!!.priority = priority
                    scheduleFragment.notebookItem!!.content = priorityContent
                    // Refresh only after both fields are set, so the UI shows a consistent pair.
                    scheduleFragment.saveNotebook()
                }
            })
            scheduleFragment.selectorPriorityDialog!!.showDialog(
                scheduleFragment.supportFragmentManager,
                "selectorPriorityDialog"
            )
        }
    }
}
