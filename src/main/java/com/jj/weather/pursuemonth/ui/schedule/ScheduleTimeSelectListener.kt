package com.jj.weather.pursuemonth.ui.schedule

import common.core.base.util.model.schedule.bean.MRScheduleTimeBean
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorDateDialogMR

class ScheduleTimeSelectListener(private val owner: ScheduleEditorActivity.StartTimeClickListener) :
    SelectorDateDialogMR.DateSelectListener {
    /**
     * Applies a time chosen in the dialog to the item being edited.
     */
    override fun onTimeSelected(bean: MRScheduleTimeBean) {
        val item: ScheduleBean = owner.editor.schedule!!
        // A changed time type resets the reminder first; start, end and type are written afterwards,
        // so they come from this selection.
        if (item.timeType != bean.timeType) {
            owner.editor.resetReminder()
        }

        owner.editor.schedule!!.startTime = bean.startTime
        owner.editor.schedule!!.endTime = bean.endTime

        owner.editor.schedule!!.timeType = bean.timeType

        // The item is saved and the view refreshed only after all three fields are set.
        owner.editor.saveSchedule()
        owner.editor.refreshView()
    }
}
