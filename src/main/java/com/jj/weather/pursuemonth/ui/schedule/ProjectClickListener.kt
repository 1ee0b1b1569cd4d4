/*
 * Handles a click on the schedule editor's project control inside ActivityAliveGate.callSafe. A
 * project selector dialog is created once and stored on the editor. On each click it is refreshed
 * from editor.projectList, given a new ProjectSelectCallback built from this listener, and shown
 * under a fixed tag.
 */
package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorProjectDialogMR
import base.core.common.module.helper.ActivityAliveGate
import common.base.util.ClickGuard

class ProjectClickListener (val editor: ScheduleEditorActivity): ClickGuard.EventClickListener {
    override fun onEventClick() {
        ActivityAliveGate.callSafe(editor) {
            // 创建并显示对话框
            if (editor.selectProjectDialog == null) {
                // The dialog is built once and reused; it is given the current projects before each show.
                editor.selectProjectDialog =
                    SelectorProjectDialogMR(
                        editor,
                        editor.projectList
                    )
            }
            // This is needed even for a reused dialog, so that it lists the editor's projects as
            // they stand at this click.
            editor.selectProjectDialog!!.projectList = editor.projectList
            editor.selectProjectDialog!!.setOnItemSelected(ProjectSelectCallback(this))
            editor.selectProjectDialog!!.showDialog(
                editor.supportFragmentManager,
                "selecotProjectDialog"
            )
        }
    }
}
