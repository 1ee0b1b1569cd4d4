/*
 * Shows a due schedule's title and start label with two actions: OK dismisses, and the delay
 * action replaces this dialog with MRScheduleRemindDelayDialog. The hours chosen there become
 * seconds passed to ScheduleAlarmHelper.setAlarm for the same schedule.
 */
package com.jj.weather.pursuemonth.ui.schedule.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
import com.jj.weather.pursuemonth.R
import com.weather.main.main.ui.schedule.main.ScheduleAlarmHelper

/** The in-app reminder of a due schedule; "稍后提醒" sets its alarm again after the chosen hours. */
class MRScheduleRemindDialog(var mActivity: Activity?, private val schedule: ScheduleBean) : YNCommonDialogMR() {

    override fun getLayoutId(): Int = R.layout.dialog_schedule_remind

    override fun setWidthScale(): Float = 0.8f

    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        view!!.findViewById<TextView>(R.id.tv_remind_title).text = schedule.title
        view.findViewById<TextView>(R.id.tv_remind_time).text = schedule.startLabel
        view.findViewById<View>(R.id.tv_remind_ok).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_remind_delay).setOnClickListener {
            // Captured before dismiss, because parentFragmentManager throws once this fragment is
            // no longer attached.
            val manager = parentFragmentManager
            val delay = MRScheduleRemindDelayDialog(requireActivity())
            delay.setScheduleDelayListener(object : MRScheduleRemindDelayDialog.ScheduleDelayListener {
                // Hours become seconds, e.g. a two-hour pick gives 2 * 3600 = 7200.
                override fun onDelaySelected(delayHours: Int) = ScheduleAlarmHelper.setAlarm(schedule, delayHours * 3600)
            })
            // Dismissed first: its back-stack pop would otherwise take the delay dialog with it.
            dismiss()
            delay.showDialog(manager, "delay")
        }
    }
}
