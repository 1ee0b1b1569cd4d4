/*
 * Edits a start and end time with five numeric wheels (year, month, day, hour, minute) that show
 * one of the two at a time, chosen by editingEnd. fill pushes that time into the wheels and
 * labels. onWheelStopped reads every wheel back into it and calls fill again, so each change
 * round-trips through a Calendar. Confirm raises end to start if it is earlier and reports allDay,
 * start and end as an MRScheduleTimeBean.
 */
package com.jj.weather.pursuemonth.ui.schedule.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import com.contrarywind.view.WheelView
import com.jj.weather.pursuemonth.R
import common.core.base.util.model.schedule.bean.MRScheduleTimeBean
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Date and time wheels. Type 2 edits the start and end (opening on the end when [opensOnEnd] is set)
 * and the all-day switch; type 3 edits the start only, the end moving with it.
 */
class SelectorDateDialogMR(
    var mcontext: Context,
    private val type: Int,
    private val opensOnEnd: Boolean,
    private var start: Long,
    private var end: Long,
    private var allDay: Boolean,
    val repeatMode: Int = 0,
    val startLabel: String = "",
    val endLabel: String = "",
    val reminderMode: Int = 7,
    val note: String? = null
) : YNCommonDialogMR() {

    interface DateSelectListener {
        fun onTimeSelected(bean: MRScheduleTimeBean)
    }

    var dateSelectListener: DateSelectListener? = null

    @JvmName("listenDateSelect")
    fun setDateSelectListener(listener: DateSelectListener) {
        dateSelectListener = listener
    }

    /**
     * Only type 2 can open on the end; other types start on the start time even when opensOnEnd is
     * true.
     */
    private var editingEnd = opensOnEnd && type == 2
    private val wheelIds = intArrayOf(R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min)
    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE)
    /**
     * Lowest value of each wheel; a wheel's position is the field value minus this, e.g. year 2024
     * sits at position 123.
     */
    private val mins = intArrayOf(1901, 1, 1, 0, 0)

    override fun getLayoutId(): Int = R.layout.dialog_selector_date

    override fun setWidthScale(): Float = 0.9f

    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        val root = view!!
        root.findViewById<TextView>(R.id.tv_title).text = if (type == 3) "开始时间 $startLabel" else "时间"
        root.findViewById<View>(R.id.ly_range).visibility = if (type == 2) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.tv_start).setOnClickListener { editingEnd = false; fill() }
        root.findViewById<View>(R.id.tv_end).setOnClickListener { editingEnd = true; fill() }
        // Toggling all day only rebuilds the wheels and switches the label format; start and end
        // keep their values.
        root.findViewById<View>(R.id.tv_all_day).setOnClickListener { allDay = !allDay; fill() }
        wheelIds.forEach { id -> root.findViewById<WheelView>(id).setOnItemSelectedListener { onWheelStopped() } }
        root.findViewById<View>(R.id.tv_cancle).setOnClickListener { dismiss() }
        root.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            if (end < start) end = start
            dateSelectListener?.onTimeSelected(MRScheduleTimeBean(allDay, start, end))
            dismiss()
        }
        fill()
    }

    private fun wheel(i: Int) = requireView().findViewById<WheelView>(wheelIds[i])

    private fun fill() {
        // Rebuilt from millis on every call, so the wheels always show the stored start or end.
        val shown = Calendar.getInstance().apply { timeInMillis = if (editingEnd) end else start }
        for (i in 0 until 5) {
            // The day wheel tops out at the shown month's length, e.g. 29 for February 2024, so
            // the list changes as the month does.
            val max = when (i) { 0 -> 2099; 1 -> 12; 2 -> shown.getActualMaximum(Calendar.DAY_OF_MONTH); 3 -> 23; else -> 59 }
            wheel(i).setAdapter(NumericWheelAdapter(mins[i], max))
            // Month is offset because Calendar months run 0..11 and the wheel 1..12; e.g. March
            // (2) shows as 3 at position 2.
            wheel(i).setCurrentItem(shown[fields[i]] + (if (i == 1) 1 else 0) - mins[i])
            // All day hides the hour and minute wheels, but their values stay in start and end.
            wheel(i).visibility = if (i > 2 && allDay) View.GONE else View.VISIBLE
        }
        val format = SimpleDateFormat(if (allDay) "yyyy-MM-dd" else "yyyy-MM-dd HH:mm")
        requireView().findViewById<TextView>(R.id.tv_start).apply {
            text = "开始 " + format.format(start)
            setTextColor(if (editingEnd) Color.GRAY else Color.BLACK)
        }
        requireView().findViewById<TextView>(R.id.tv_end).apply {
            text = "结束 " + format.format(end)
            setTextColor(if (editingEnd) Color.BLACK else Color.GRAY)
        }
        requireView().findViewById<TextView>(R.id.tv_all_day).text = if (allDay) "全天 开" else "全天 关"
    }

    private fun onWheelStopped() {
        // Day starts at 1 so that setting year and month cannot roll into the next month; e.g.
        // January 31 moved to February would otherwise land in March.
        val picked = Calendar.getInstance().apply { timeInMillis = if (editingEnd) end else start; set(Calendar.DAY_OF_MONTH, 1) }
        for (i in 0 until 5) {
            val value = wheel(i).currentItem + mins[i] - (if (i == 1) 1 else 0)
            // getActualMaximum is read after year and month are set, so the day is clamped to the
            // new month; e.g. 31 picked in April becomes 30.
            picked.set(fields[i], if (i == 2) minOf(value, picked.getActualMaximum(Calendar.DAY_OF_MONTH)) else value)
        }
        if (editingEnd) {
            end = picked.timeInMillis
        } else {
            // Type 3 shifts end by the same amount as start, keeping the duration; moving start an
            // hour later moves end an hour later.
            if (type == 3) end += picked.timeInMillis - start
            start = picked.timeInMillis
        }
        fill()
    }
}
