/*
 * Writes the calendar fields of a picked start into the editor's schedule, reaching the activity
 * through StartDateSelectedRef and its owning StartDateSelectedListener. StartDateSelectedListener
 * calls it directly before moving the start and saving. saveSchedule later rederives most of these
 * fields from the moved start.
 */
package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorDateDialogMR
import common.core.base.util.model.schedule.bean.MRScheduleTimeBean
class StartDateFieldsListener(private val selectedRef: StartDateSelectedRef) : SelectorDateDialogMR.DateSelectListener {
    /**
     * Copies every field of the picked time, including week and weekName as given, into
     * schedule. If schedule is null, the first !! throws before any field changes.
     */
    override fun onTimeSelected(bean: MRScheduleTimeBean) {
        selectedRef.owner.editor.schedule!!.year = bean.year
        selectedRef.owner.editor.schedule!!.month = bean.month
        selectedRef.owner.editor.schedule!!.day = bean.day
        selectedRef.owner.editor.schedule!!.hour = bean.hour
        selectedRef.owner.editor.schedule!!.minute = bean.minute
        selectedRef.owner.editor.schedule!!.second = bean.second
        selectedRef.owner.editor.schedule!!.week = bean.week
        selectedRef.owner.editor.schedule!!.weekName = bean.weekName
    }
}
