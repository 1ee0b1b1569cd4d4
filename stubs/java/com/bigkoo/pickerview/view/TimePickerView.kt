/*
 * Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView), which no
 * registry serves: the builder's custom layout over one wheel for each shown field (year, month,
 * day, hour, minute, second), in a dialog.
 */
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.contrarywind.view.WheelView
import java.util.Calendar
import java.util.Date

class TimePickerView(private val options: TimePickerBuilder) {

    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
    private val mins = intArrayOf(1900, 1, 1, 0, 0, 0)
    private val wheels = arrayOfNulls<WheelView>(6)
    private val calendar = Calendar.getInstance()
    private val container = LinearLayout(options.context).apply { orientation = LinearLayout.VERTICAL }
    /**
     * The builder's isDialog is never read, so the wheels always appear in this Dialog. Without
     * isDialog, the library instead puts its view over the activity's content.
     */
    val dialog = Dialog(options.context)

    init {
        container.setBackgroundColor(options.bgColor)
        if (options.layoutRes != 0) {
            val custom = LayoutInflater.from(options.context).inflate(options.layoutRes, container, false)
            custom.setBackgroundColor(options.titleBgColor)
            container.addView(custom)
            options.customListener?.customLayout(custom)
        }
        val row = LinearLayout(options.context)
        for (i in 0 until 6) if (options.type[i]) {
            val wheel = WheelView(options.context)
            wheel.setItemsVisibleCount(options.itemVisibleCount)
            wheel.setLineSpacingMultiplier(options.lineSpacing)
            wheel.setDividerColor(options.dividerColor)
            wheel.setTextColorOut(options.textColorOut)
            wheel.setTextColorCenter(options.textColorCenter)
            wheel.alphaGradient = options.alphaGradient
            wheel.setOnItemSelectedListener { onWheelStopped() }
            wheels[i] = wheel
            row.addView(wheel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        container.addView(row)
        dialog.setContentView(FrameLayout(options.context).apply { addView(container) })
        dialog.setOnCancelListener { options.cancelListener?.onClick(container) }
        setDate(calendar)
    }

    /** The layout that holds the custom layout and the wheels. */
    val dialogContainerLayout: ViewGroup get() = container

    fun setDate(date: Calendar) {
        calendar.timeInMillis = date.timeInMillis
        for (i in 0 until 6) wheels[i]?.setAdapter(NumericWheelAdapter(mins[i], maxValueOf(i)))
        for (i in 0 until 6) wheels[i]?.setCurrentItem(calendar[fields[i]] + (if (i == 1) 1 else 0) - mins[i])
    }

    private fun maxValueOf(i: Int) = when (i) {
        0 -> 2100; 1 -> 12; 2 -> calendar.getActualMaximum(Calendar.DAY_OF_MONTH); 3 -> 23; else -> 59
    }

    private fun selected(): Date {
        val picked = calendar.clone() as Calendar
        picked.set(Calendar.DAY_OF_MONTH, 1)
        for (i in 0 until 6) wheels[i]?.let {
            val value = it.currentItem + mins[i] - (if (i == 1) 1 else 0)
            if (i == 2) picked.set(fields[i], minOf(value, picked.getActualMaximum(Calendar.DAY_OF_MONTH))) else picked.set(fields[i], value)
        }
        return picked.time
    }

    private fun onWheelStopped() {
        calendar.time = selected()
        setDate(calendar)
        options.changeListener?.onTimeSelectChanged(calendar.time)
    }

    fun show() = dialog.show()

    /** Hands the shown date to the builder's OnTimeSelectListener. */
    fun returnData() = options.listener.onTimeSelect(selected(), null)

    fun dismiss() = dialog.dismiss()
}
