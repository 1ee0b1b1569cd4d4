/*
 * A guarded click in the schedule editor that opens the project dialog shared on
 * editor.projectDialog. The dialog gets a NewProjectSaveListener for this click and the schedule's
 * display text as its name. ActivityAliveGate.withScheduleEditor runs the block, and the dialog is
 * created with type 2.
 */
package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dialog.NewCreateProjectDialogMR
import base.core.common.module.helper.ActivityAliveGate
import common.base.util.ClickGuard

class NewProjectClickListener(val editor: ScheduleEditorActivity) : ClickGuard.EventClickListener {
    override fun onEventClick() = ActivityAliveGate.withScheduleEditor(editor) {
        // The dialog is created on first use and reused afterwards
        if (editor.projectDialog == null) {
            editor.projectDialog = NewCreateProjectDialogMR(editor, 2)
        }
        // A new listener is set on every click, so the reused dialog reports to this click's
        // handler rather than keeping one from an earlier click.
        editor.projectDialog!!.setOnProjectSelectedListener(
            NewProjectSaveListener(this)
        )
        // showDialog comes before setName, so the name is set on a dialog that is already showing.
        editor.projectDialog!!.showDialog(editor.supportFragmentManager, "newCreatProjectDialog")
        // schedule and its displayText must be non-null here, or the !! throws after the
        // dialog is already shown.
        editor.projectDialog!!.setName(editor.schedule!!.displayText!!)
    }
}
