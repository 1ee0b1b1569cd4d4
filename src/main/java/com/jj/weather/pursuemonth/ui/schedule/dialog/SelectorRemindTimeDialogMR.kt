/*
 * Reminder picker built on OptionsDialogMR. All-day schedules use ALL_DAY with indexes 0..6, and
 * timed ones use TIMED, whose list position is the stored index minus 7; onConfirm adds the 7
 * back. All-day schedules also get hour and minute wheels, preset from remindTimeText and read
 * back on confirm.
 */
package com.jj.weather.pursuemonth.ui.schedule.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import com.contrarywind.view.WheelView
import com.jj.weather.pursuemonth.R

/**
 * Picks the reminder: indexes 0..6 for an all-day schedule, which also picks the time of day
 * ("HH:mm"), and 7..13 for a timed one (the codes ScheduleAlarmHelper reads).
 */
class SelectorRemindTimeDialogMR(
    var mcontext: Context,
    private val allDay: Boolean,
    private val remindTimeText: String?,
    remindDateText: String?,
    remindIndex: Int
) : OptionsDialogMR("提醒", if (allDay) ALL_DAY else TIMED, if (allDay) remindIndex else remindIndex - 7) {

    interface RemindTimeSelectListener {
        fun onRemindTimeSelected(label: String, remindIndex: Int, timeText: String?, dateText: String?)
    }

    var remindTimeSelectListener: RemindTimeSelectListener? = null

    /**
     * A getter, so the wheels are looked up in the current view on every use.
     */
    private val wheels get() = listOf(R.id.hour, R.id.min).map { requireView().findViewById<WheelView>(it) }

    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        super.viewCreated(view, savedInstanceState)
        // Timed schedules stop here, with only the option list.
        if (!allDay) return
        view!!.findViewById<View>(R.id.ly_wheelview).visibility = View.VISIBLE
        // Falls back to 09:00 when no time is given; e.g. "07:45" presets the wheels to 7 and 45.
        val time = (remindTimeText ?: "09:00").split(":")
        wheels.forEachIndexed { i, wheel ->
            wheel.setAdapter(NumericWheelAdapter(0, if (i == 0) 23 else 59))
            wheel.setCyclic(true)
            wheel.setCurrentItem(time[i].toInt())
        }
    }

    override fun onConfirm(index: Int) {
        val label = if (allDay) ALL_DAY[index] else TIMED[index]
        val time = if (allDay) wheels.joinToString(":") { "%02d".format(it.currentItem) } else null
        // The label goes in as both label and dateText; timeText is "HH:mm" from the wheels for
        // all day and null for timed.
        remindTimeSelectListener?.onRemindTimeSelected(label, if (allDay) index else index + 7, time, label)
    }

    companion object {
        val ALL_DAY = listOf("无", "当天", "提前1天", "提前2天", "提前3天", "提前5天", "提前7天")
        /**
         * labelOf reads ALL_DAY + TIMED as one list, so index 7 + k gives TIMED[k]; a null index
         * reads as 7, and anything outside 0..13 gives "无".
         */
        val TIMED = listOf("无", "准时", "提前5分钟", "提前30分钟", "提前1小时", "提前1天", "提前2天")

        /** The label of a reminder index. */
        fun labelOf(index: Int?) = (ALL_DAY + TIMED).getOrElse(index ?: 7) { "无" }
    }
}
