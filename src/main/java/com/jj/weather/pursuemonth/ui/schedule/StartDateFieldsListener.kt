package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorDateDialogMR
import common.core.base.util.model.schedule.bean.MRScheduleTimeBean
class StartDateFieldsListener(private val selectedRef: StartDateSelectedRef) : SelectorDateDialogMR.DateSelectListener {
    /**
     * Copies every field of the picked time, including week and weekName as given, into
     * notebookItem. If notebookItem is null, the first !! throws before any field changes.
     */
    override fun onTimeSelected(bean: MRScheduleTimeBean) {
        selectedRef.owner.editor.notebookItem!!.year = bean.year
        selectedRef.owner.editor.notebookItem!!.month = bean.month
        selectedRef.owner.editor.notebookItem!!.day = bean.day
        selectedRef.owner.editor.notebookItem!!.hour = bean.hour
        selectedRef.owner.editor.notebookItem!!.minute = bean.minute
        selectedRef.owner.editor.notebookItem!!.second = bean.second
        selectedRef.owner.editor.notebookItem!!.week = bean.week
        selectedRef.owner.editor.notebookItem!!.weekName = bean.weekName
    }
}
