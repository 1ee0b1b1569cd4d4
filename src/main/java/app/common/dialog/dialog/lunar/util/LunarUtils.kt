/*
 * Converts a Gregorian date into Chinese lunar month and day names through the lunar library's
 * Solar and Lunar types.
 */
package app.common.dialog.dialog.lunar.util

import com.nlf.calendar.Solar

object LunarUtils {
    /** The lunar month ("三月", "闰三月") and day ("初五") of the solar date (month 1-based). */
    fun solarToLunar(year: Int, month: Int, day: Int): Array<String> {
        val lunar = Solar.fromYmd(year, month, day).lunar
        return arrayOf(lunar.monthInChinese + "月", lunar.dayInChinese)
    }
}
