/*
 * Handles a click on the schedule editor's priority control by opening a priority selector dialog
 * kept on the editor, all inside ActivityAliveGate.callSafe. A new selection listener is set on
 * each click before the dialog is shown. Choosing a priority writes the priority number and its
 * text onto the editor's schedule and then saves it.
 */
package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorPriorityDialogMR
import base.core.common.module.helper.ActivityAliveGate
import common.base.util.ClickGuard

class PriorityClickListener (val editor: ScheduleEditorActivity): ClickGuard.EventClickListener {
    override fun onEventClick() {
        ActivityAliveGate.callSafe(editor) {
            // 创建并显示对话框
            if (editor.selectorPriorityDialog == null) {
                // Built once, so the dialog keeps the priority from the first click; later clicks
                // reuse that starting value. schedule must already be non-null here.
                editor.selectorPriorityDialog =
                    SelectorPriorityDialogMR(
                        editor,
                        editor.schedule!!.priority
                    )
            }
            // 设置选择回调，更新UI
            editor.selectorPriorityDialog!!.setOnItemSelected(object : SelectorPriorityDialogMR.OnPrioritySelectedListener {
                override fun onPrioritySelected(priorityContent: String, priority: Int) {
                    // The text arrives alongside the number, so content and priority are both
                    // overwritten before saveSchedule runs and the save sees both new values.
                    editor.schedule!!.priority = priority
                    editor.schedule!!.content = priorityContent
                    editor.saveSchedule()
                }
            })
            editor.selectorPriorityDialog!!.showDialog(
                editor.supportFragmentManager,
                "selectorPriorityDialog"
            )
        }
    }
}
