package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorDateDialogMR
import common.app.core.support.data.model.bean.ScheduleTimeBean

class StartDateSelectListener(private val pickerLambda: StartDatePickerLambda) : SelectorDateDialogMR.DateSelectListener {
    /**
     * Copies every field of the picked time, including week and weekName as given, into
     * notebookItem. If notebookItem is null, the first !! throws before any field changes.
     */
    override fun onDateSelected(bean: ScheduleTimeBean) {
        pickerLambda.owner.scheduleFragment.notebookItem!!.setYear(bean.year)
        pickerLambda.owner.scheduleFragment.notebookItem!!.setMonth(bean.month)
        pickerLambda.owner.scheduleFragment.notebookItem!!.setDay(bean.day)
        pickerLambda.owner.scheduleFragment.notebookItem!!.setHour(bean.hour)
        pickerLambda.owner.scheduleFragment.notebookItem!!.setMinute(bean.minute)
        pickerLambda.owner.scheduleFragment.notebookItem!!.setSecond(bean.second)
        pickerLambda.owner.scheduleFragment.notebookItem!!.setWeek(bean.week)
        pickerLambda.owner.scheduleFragment.notebookItem!!.setWeekName(bean.weekName)
    }
}
