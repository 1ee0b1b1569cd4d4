/*
 * Keeps three wheels in step with one Calendar. fill writes the date into the wheels; when a wheel
 * stops, onWheelStopped reads all three back into the Calendar, refills them and notifies the
 * listener. The Calendar always holds a solar date, and lunar mode only changes how the two
 * methods convert it through the library's Solar, Lunar and LunarYear.
 */
package com.jj.weather.pursuemonth.calendarcore.weiget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.nlf.calendar.Lunar
import com.nlf.calendar.LunarYear
import com.nlf.calendar.Solar
import java.util.Calendar

/** Year, month and day wheels (1901..2099) that show the date in solar or in lunar terms. */
class CalendarView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    class CalendarData(val calendar: Calendar)

    interface OnDateChangedListener {
        fun onDateChanged(calendarData: CalendarData)
    }

    /**
     * Index 0 is the year wheel, 1 the month and 2 the day; weight 1 gives each an equal share of
     * the width.
     */
    private val wheels = List(3) { WheelView(context) }
    private var calendar = Calendar.getInstance()
    private var listener: OnDateChangedListener? = null
    var isLunar = false
        private set

    init {
        wheels.forEach {
            addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            it.setOnItemSelectedListener { onWheelStopped() }
        }
        fill()
    }

    fun setCalendar(calendar: Calendar) {
        // Copied so that later changes to the caller's Calendar do not move the wheels.
        this.calendar = calendar.clone() as Calendar
        fill()
    }

    fun setOnDateChangedListener(listener: OnDateChangedListener) {
        this.listener = listener
    }

    /**
     * Listeners get a copy, so they cannot change the selected date.
     */
    fun getCalendarData() = CalendarData(calendar.clone() as Calendar)

    fun toLunar() {
        isLunar = true
        fill()
    }

    fun toSolar() {
        isLunar = false
        fill()
    }

    private fun show(wheel: Int, items: List<String>, index: Int) {
        wheels[wheel].setAdapter(ArrayWheelAdapter(items))
        wheels[wheel].setCurrentItem(index)
    }

    private fun fill() {
        val years = (1901..2099).map { "${it}年" }
        if (!isLunar) {
            // The date must fall within 1901..2099 for its index to exist; for example, 2024 is
            // item 123.
            show(0, years, calendar[Calendar.YEAR] - 1901)
            show(1, (1..12).map { "${it}月" }, calendar[Calendar.MONTH])
            // The day list follows the month's length, for example 28 items for February 2023.
            show(2, (1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)).map { "${it}日" }, calendar[Calendar.DAY_OF_MONTH] - 1)
        } else {
            val lunar = Solar.fromCalendar(calendar).lunar
            val months = LunarYear.fromYear(lunar.year).monthsInYear
            val month = months.first { it.month == lunar.month }
            show(0, years, lunar.year - 1901)
            // The wheel item is the month's position in the list, not its number, because a lunar
            // year with a leap month lists thirteen months.
            show(1, months.map { Lunar.fromYmd(it.year, it.month, 1).monthInChinese + "月" }, months.indexOf(month))
            show(2, (1..month.dayCount).map { Lunar.fromYmd(month.year, month.month, it).dayInChinese }, lunar.day - 1)
        }
    }

    private fun onWheelStopped() {
        val year = wheels[0].currentItem + 1901
        if (!isLunar) {
            // The day is set to 1 first so that getActualMaximum sees the new month, and is then
            // clamped: day 31 moved to February 2023 becomes 28.
            calendar.set(year, wheels[1].currentItem, 1)
            calendar.set(Calendar.DAY_OF_MONTH, minOf(wheels[2].currentItem + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        } else {
            val months = LunarYear.fromYear(year).monthsInYear
            // Clamped because the new year may list fewer months than the old one.
            val month = months[minOf(wheels[1].currentItem, months.size - 1)]
            val solar = Lunar.fromYmd(year, month.month, minOf(wheels[2].currentItem + 1, month.dayCount)).solar
            // The library's solar month is 1-based, while Calendar's is 0-based.
            calendar.set(solar.year, solar.month - 1, solar.day)
        }
        fill()
        listener?.onDateChanged(getCalendarData())
    }
}
