package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorDateDialogMR
import common.core.base.util.model.schedule.bean.MRScheduleTimeBean
class StartDateFieldsListener(private val selectedRef: StartDateSelectedRef) : SelectorDateDialogMR.DateSelectListener {
    /**
     * Copies every field of the picked time, including week and weekName as given, into
     * notebookItem. If notebookItem is null, the first !! throws before any field changes.
     */
    override fun onTimeSelected(bean: MRScheduleTimeBean) {
        selectedRef.owner.scheduleFragment.notebookItem!!.year = bean.year
        selectedRef.owner.scheduleFragment.notebookItem!!.month = bean.month
        selectedRef.owner.scheduleFragment.notebookItem!!.day = bean.day
        selectedRef.owner.scheduleFragment.notebookItem!!.hour = bean.hour
        selectedRef.owner.scheduleFragment.notebookItem!!.minute = bean.minute
        selectedRef.owner.scheduleFragment.notebookItem!!.second = bean.second
        selectedRef.owner.scheduleFragment.notebookItem!!.week = bean.week
        selectedRef.owner.scheduleFragment.notebookItem!!.weekName = bean.weekName
    }
}
