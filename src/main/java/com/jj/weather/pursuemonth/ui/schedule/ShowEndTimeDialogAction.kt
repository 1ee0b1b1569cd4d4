package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorDateDialogMR
import common.core.base.util.model.schedule.bean.MRScheduleTimeBean

class ShowEndTimeDialogAction(private val listener: EndTimeClickListener) :
    () -> Unit {
    override fun invoke() {
        val fragment = listener.fragment
        // Requires notebookItem with non-null startMillis and endMillis, or this throws before the
        // dialog opens.
        val dateDialog = fragment.notebookItem!!.run {
            SelectorDateDialogMR(
                fragment,
                2,
                true,
                startMillis!!,
                endMillis!!,
                allDay
            )
        }
        dateDialog.setDateSelectListener(object :
            SelectorDateDialogMR.DateSelectListener {
            override fun onTimeSelected(bean: MRScheduleTimeBean) {
                // Compare before allDay is overwritten below; after the assignment the change
                // could no longer be detected.
                if (fragment.notebookItem!!.allDay != bean.allDay) {
                    fragment.resetReminder()
                }
                fragment.notebookItem!!.startDate = bean.startDate
                fragment.notebookItem!!.endDate = bean.endDate
                fragment.notebookItem!!.allDay = bean.allDay
                // Save and refresh only after all three fields are updated, so both see the new
                // values.
                fragment.saveNotebook()
                fragment.refreshView()
            }
        })
        dateDialog.show(fragment.supportFragmentManager, "date2")
    }
}
