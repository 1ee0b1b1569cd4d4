/*
 * Opens the start-date dialog inside editor.runWithEditor, seeded with the schedule's start, end,
 * all-day flag, repeat, labels, reminder and note. A pick goes to
 * ScheduleEditorActivity.StartDateSelectedListener, which copies the picked fields, moves the
 * start and saves. That listener reaches the editor through this class's editor property.
 */
package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorDateDialogMR
import common.core.base.util.ext.runWithEditor
import common.base.util.ClickGuard

class StartDateClickListener(val editor: ScheduleEditorActivity) :
    ClickGuard.EventClickListener {
    override fun onEventClick() {
        editor.runWithEditor {
            // schedule and its start, end, repeat, label and reminder fields must all be
            // non-null here, or opening the dialog throws.
            val dateDialog = editor.schedule!!.run {
                SelectorDateDialogMR(
                    editor,
                    3,
                    false,
                    startMillis!!,
                    endMillis!!,
                    allDay,
                    repeatMode!!,
                    startLabel!!,
                    endLabel!!,
                    reminderMode!!,
                    note
                )
            }
            // A new StartDateSelectedListener is built on each click from this listener, so it can
            // read editor.
            dateDialog.setDateSelectListener(
                ScheduleEditorActivity.StartDateSelectedListener(
                    this@StartDateClickListener
                )
            )
            // The "date1" tag keeps this dialog distinct from the end-date dialog shown as
            // "date2".
            dateDialog.show(editor.supportFragmentManager, "date1")
        }
    }
}
