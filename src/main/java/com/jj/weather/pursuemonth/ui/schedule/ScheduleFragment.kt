package com.jj.weather.pursuemonth.ui.schedule

import base.common.core.core.util.ApiClient
import common.base.util.OnEventClickListener.EventClickListener
import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorDateDialogMR
import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorRemindTimeDialogMR

class ScheduleFragment: BaseDatabindFragment<FragmentScheduleBinding, NoteViewModel>() {
    private fun initView10() {
        binding.tvStartTime.safeClick(InitView10Listener())
    }
    inner class InitView10Listener: EventClickListener{
        override fun onEventClick() {
            ApiClient.runAction(this@ScheduleFragment) {
                val startTime = notebook!!.startTime!!
                val endTime = notebook!!.endTime!!
                val allDay = notebook!!.isAllDay
                // Unlike the remind dialog, this one is rebuilt on each click from the notebook's
                // current times.
                val dateDialog = SelectorDateDialogMR(this@ScheduleFragment, 2, false, startTime, endTime, allDay)
                dateDialog.dateSelectListener = ScheduleTimeSelectListener(this@InitView10Listener)
                dateDialog.show(supportFragmentManager, "date3")
            }
        }
    }

    private var remindTimeDialog: SelectorRemindTimeDialogMR? = null
    private fun initView11() {
        binding.tvRemindTime.safeClick(InitView11Listener())
    }
    inner class InitView11Listener: EventClickListener{
        override fun onEventClick() {
            ApiClient.runAction(this@ScheduleFragment) {
                // The dialog is built only on the first click and then reused, so the all-day
                // flag, remind texts and index it holds come from the notebook at that moment and
                // are not refreshed on later clicks.
                if (remindTimeDialog == null){
                    val allDay = notebook!!.isAllDay
                    val remindTimeText = notebook!!.remindTimeText
                    val remindDateText = notebook!!.remindDateText
                    val remindIndex = notebook!!.remindIndex!!
                    remindTimeDialog = SelectorRemindTimeDialogMR(this@ScheduleFragment, allDay, remindTimeText, remindDateText, remindIndex)
                }
                // The listener is replaced on every click before showing, so a reused dialog
                // always reports to the current handler.
                remindTimeDialog!!.remindTimeSelectListener = object : SelectorRemindTimeDialogMR.RemindTimeSelectListener{
                    override fun onRemindTimeSelected(remindContent: String, i: Int, s: String?, s1: String?) {
                        notebook!!.remindIndex = i
                        // Indexes of 7 or more update only remindIndex and keep the previously
                        // stored time and date texts.
                        if (i < 7){
                            notebook!!.remindTimeText = s
                            notebook!!.remindDateText = s1
                        }
                        updateRemindTime()
                    }
                }
                remindTimeDialog!!.show(supportFragmentManager, "selectorRemindTimeDialog")
            }
        }
    }
}
