/*
 * Turns a 1-based calendar date into its week-of-year number, using the default locale's week
 * rules.
 */
package app.util.dialog

import java.util.Calendar

object WeekHelper {
    /** The week of the year of the date (month 1-based). */
    fun weekOf(year: Int, month: Int, day: Int): Int =
        Calendar.getInstance().apply { set(year, month - 1, day) }[Calendar.WEEK_OF_YEAR]
}
