/*
 * Bottom dialog that fills one ScheduleBean for the chosen day and hands it to the listener on
 * save. The item is shared. The remark and project click listeners write the remark, projectName
 * and colorName into it, and the time picker writes allDay, hour, minute and repeatType, after
 * which showTime redraws the label. Save checks the title, turns the day and time into start and
 * end millis, stamps the create and update times, then notifies and dismisses.
 */
package com.jj.weather.pursuemonth.ui.schedule.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
import app.util.toast.ToastHelper
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.schedule.calendarview.Calendar
import common.base.util.ClickGuard

/**
 * Creates a schedule on the [selected] day: its title, time of day or all day, remark and
 * project. Today's schedules start at the next full hour, other days' at 09:00; one lasts an hour.
 */
class BottomScheduleCreateDialog(val mContext: Context, private val selected: Calendar, isCurrentDay: Boolean) : YNCommonDialogMR() {

    interface OnScheduleCreatedListener {
        fun onScheduleCreated(item: ScheduleBean)
    }

    private var callback: OnScheduleCreatedListener? = null
    var remarkDialog: RemarkDialogMR? = null
    var projectDialog: NewCreateProjectDialogMR? = null
    /**
     * Hour comes from the device clock plus one for today, capped at 23 by minOf; e.g. at 14:20 it
     * is "15", and at 23:10 it stays "23".
     */
    val item = ScheduleBean().apply {
        val hour = if (isCurrentDay) java.util.Calendar.getInstance()[java.util.Calendar.HOUR_OF_DAY] + 1 else 9
        this.hour = "%02d".format(minOf(hour, 23))
    }

    fun setCallback(callback: OnScheduleCreatedListener) {
        this.callback = callback
    }

    override fun getLayoutId(): Int = R.layout.dialog_bottom_schedule_create

    override fun isCancelable(): Boolean = true

    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        // selected.month is shown as stored, one-based, matching the minus one applied when the
        // start is built on save.
        view!!.findViewById<TextView>(R.id.tv_date).text = "${selected.year}年${selected.month}月${selected.day}日"
        showTime()
        ClickGuard.bindClick(view.findViewById(R.id.tv_remark), ScheduleCreateRemarkClickListener(this))
        ClickGuard.bindClick(view.findViewById(R.id.iv_month_bg), ScheduleCreateProjectClickListener(this))
        view.findViewById<View>(R.id.tv_time).setOnClickListener {
            val dialog = SelectorScheduleTimeDialogMR(requireActivity(), 0, item.allDay, item.hour, item.minute)
            dialog.setSelectorScheduleTimeListener(object : SelectorScheduleTimeDialogMR.SelectorScheduleTimeListener {
                override fun onTimeSelected(allDay: Boolean, hour: String, min: String) {
                    item.allDay = allDay
                    item.hour = hour
                    item.minute = min
                    item.repeatType = if (allDay) 0 else 7
                    showTime()
                }
            })
            dialog.showDialog(childFragmentManager, "time")
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_save).setOnClickListener {
            val title = view.findViewById<EditText>(R.id.et_title).text.toString().trim()
            if (title.isEmpty()) {
                ToastHelper.showToast("日程内容不能为空")
                return@setOnClickListener
            }
            // Start copies the selected day's millis; an all-day item keeps that value as is, so
            // its time of day is whatever selected.timeInMillis holds.
            val start = java.util.Calendar.getInstance().apply { timeInMillis = selected.timeInMillis }
            // Calendar months are zero-based, hence month - 1; hour and minute are the "%02d"
            // strings, e.g. "09" and "30" parse to 9 and 30, while seconds and milliseconds stay
            // as copied.
            if (!item.allDay) start.set(selected.year, selected.month - 1, selected.day, item.hour!!.toInt(), item.minute!!.toInt())
            item.title = title
            item.startDayTime = start.timeInMillis
            // A timed item lasts 3,600,000 ms, e.g. 09:00 to 10:00; an all-day one ends 86,399,999
            // ms after start, which is 23:59:59.999 when start is midnight.
            item.endDayTime = start.timeInMillis + if (item.allDay) 86_399_999L else 3_600_000L
            item.year = selected.year
            item.month = selected.month
            item.day = selected.day
            item.createTime = System.currentTimeMillis()
            item.updateTime = item.createTime
            // The listener gets the very item this dialog edited; with no listener set, save only
            // closes the dialog.
            callback?.onScheduleCreated(item)
            dismiss()
        }
    }

    private fun showTime() {
        // requireView throws without a live view; it runs from viewCreated and from the time
        // picker's callback while this dialog is showing.
        requireView().findViewById<TextView>(R.id.tv_time).text = if (item.allDay) "全天" else "${item.hour}:${item.minute}"
    }
}
