/*
 * Opens the date dialog for the end-time row, seeded with the schedule's start, end and all-day
 * flag. On a pick it writes start, end and all-day back into the editor's schedule and saves. It
 * reaches the activity only through the EndTimeClickListener it was given, and it builds a new
 * dialog and listener on each call.
 */
package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorDateDialogMR
import common.core.base.util.model.schedule.bean.MRScheduleTimeBean

class ShowEndTimeDialogAction(private val listener: EndTimeClickListener) :
    () -> Unit {
    override fun invoke() {
        val editor = listener.editor
        // Requires schedule with non-null startMillis and endMillis, or this throws before the
        // dialog opens.
        val dateDialog = editor.schedule!!.run {
            SelectorDateDialogMR(
                editor,
                2,
                true,
                startMillis!!,
                endMillis!!,
                allDay
            )
        }
        // The listener holds the editor rather than copies of its values, so it writes into
        // whatever schedule is current when the pick arrives.
        dateDialog.setDateSelectListener(object :
            SelectorDateDialogMR.DateSelectListener {
            override fun onTimeSelected(bean: MRScheduleTimeBean) {
                // Compare before allDay is overwritten below; after the assignment the change
                // could no longer be detected.
                if (editor.schedule!!.allDay != bean.allDay) {
                    editor.resetReminder()
                }
                editor.schedule!!.startDate = bean.startDate
                editor.schedule!!.endDate = bean.endDate
                editor.schedule!!.allDay = bean.allDay
                // Save and refresh only after all three fields are updated, so both see the new
                // values.
                editor.saveSchedule()
                editor.refreshView()
            }
        })
        dateDialog.show(editor.supportFragmentManager, "date2")
    }
}
