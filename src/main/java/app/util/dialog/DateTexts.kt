/*
 * Builds display strings from dates: lunarDate converts a solar date through com.nlf.calendar's
 * Solar to its Lunar, and formatWeekday maps Calendar's weekday number onto a character list.
 */
package app.util.dialog

import com.nlf.calendar.Solar
import java.util.Calendar

/** Date texts of the schedule pages and date dialogs: the lunar date and the weekday. */
object DateTexts {

    /** " 农历" and the lunar month and day of the solar date (month 1-based). */
    fun lunarDate(year: Int, month: Int, day: Int): String {
        val lunar = Solar.fromYmd(year, month, day).lunar
        return " 农历" + lunar.monthInChinese + "月" + lunar.dayInChinese
    }

    /** "周一".."周六", and "周天" for Sunday. */
    fun formatWeekday(millis: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = millis }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // string: Monday, 2, gives 一.
        return "周" + "天一二三四五六"[calendar[Calendar.DAY_OF_WEEK] - 1]
    }
}
