package com.jj.weather.pursuemonth.ui.schedule

import common.core.base.util.model.schedule.bean.MRScheduleTimeBean as ScheduleTimeBean
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean as ScheduleItem
import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorDateDialogMR

class ScheduleTimeSelectListener(private val owner: ScheduleEventClickAction) :
    SelectorDateDialogMR.DateSelectListener {
    /**
     * Applies a time chosen in the dialog to the item being edited.
     */
    override fun onTimeSelected(MRScheduleTimeBean: ScheduleTimeBean) {
        val singleItem: ScheduleItem = ScheduleFragment.newSingleItem(owner.fragment)!!
        // A changed time type resets the item first; start, end and type are written afterwards,
        // so they come from this selection.
        if (singleItem.timeType != MRScheduleTimeBean.timeType) {
            ScheduleFragment.resetValues(owner.fragment)
        }

        ScheduleFragment.newSingleItem(owner.fragment)!!.startTime = MRScheduleTimeBean.startTime
        ScheduleFragment.newSingleItem(owner.fragment)!!.endTime = MRScheduleTimeBean.endTime

        ScheduleFragment.newSingleItem(owner.fragment)!!.timeType = MRScheduleTimeBean.timeType

        // The list and view refresh only after all three fields are set.
        ScheduleFragment.refreshList(owner.fragment)
        ScheduleFragment.updateView(owner.fragment)
    }
}
