package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorDateDialogMR
import common.core.base.util.model.schedule.bean.MRScheduleTimeBean as ScheduleTimeBean

class StartDateSelectListener(private val pickerLambda: StartDatePickerLambda) : SelectorDateDialogMR.DateSelectListener {
    /**
     * Copies every field of the picked time, including week and weekName as given, into
     * notebookItem. If notebookItem is null, the first !! throws before any field changes.
     */
    override fun onTimeSelected(bean: ScheduleTimeBean) {
        pickerLambda.owner.scheduleFragment.notebookItem!!.year = bean.year
        pickerLambda.owner.scheduleFragment.notebookItem!!.month = bean.month
        pickerLambda.owner.scheduleFragment.notebookItem!!.day = bean.day
        pickerLambda.owner.scheduleFragment.notebookItem!!.hour = bean.hour
        pickerLambda.owner.scheduleFragment.notebookItem!!.minute = bean.minute
        pickerLambda.owner.scheduleFragment.notebookItem!!.second = bean.second
        pickerLambda.owner.scheduleFragment.notebookItem!!.week = bean.week
        pickerLambda.owner.scheduleFragment.notebookItem!!.weekName = bean.weekName
    }
}
