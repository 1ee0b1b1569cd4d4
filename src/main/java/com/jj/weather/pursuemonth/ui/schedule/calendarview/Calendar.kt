/*
 * One calendar day as year, 1-based month and day, converted from a java.util.Calendar and back to
 * midnight millis.
 */
package com.jj.weather.pursuemonth.ui.schedule.calendarview

/** A day of the month calendar; [month] is 1-based. */
class Calendar(val year: Int, val month: Int, val day: Int) {

    val isCurrentDay: Boolean
        get() = Calendar.of(java.util.Calendar.getInstance()).let { it.year == year && it.month == month && it.day == day }

    /** Midnight at the start of this day, in epoch millis. */
    val timeInMillis: Long
        get() = java.util.Calendar.getInstance().apply { clear(); set(year, month - 1, day) }.timeInMillis

    companion object {
        fun of(c: java.util.Calendar) = Calendar(c[java.util.Calendar.YEAR], c[java.util.Calendar.MONTH] + 1, c[java.util.Calendar.DAY_OF_MONTH])
    }
}
