/*
 * Wraps the dialog's times and derives the start's date fields on each read, from one Calendar set
 * at construction in the default time zone.
 */
package common.core.base.util.model.schedule.bean

import app.util.dialog.DateTexts
import java.text.SimpleDateFormat
import java.util.Calendar

/** The date dialog's result: the all-day flag and the start and end in epoch millis, with the start's fields. */
class MRScheduleTimeBean(val allDay: Boolean, val startDate: Long, val endDate: Long) {
    private val start = Calendar.getInstance().apply { timeInMillis = startDate }

    val timeType get() = allDay
    val startTime get() = startDate
    val endTime get() = endDate
    val year: Int get() = start[Calendar.YEAR]
    /**
     * Calendar months run from 0, so January reads as 1.
     */
    val month: Int get() = start[Calendar.MONTH] + 1
    val day: Int get() = start[Calendar.DAY_OF_MONTH]
    /**
     * Two-digit 24-hour text, e.g. "09" for 9 a.m., in the default time zone.
     */
    val hour: String get() = SimpleDateFormat("HH").format(startDate)
    val minute: String get() = SimpleDateFormat("mm").format(startDate)
    val second: Int get() = start[Calendar.SECOND]
    val week: Int get() = start[Calendar.WEEK_OF_YEAR]
    val weekName: String get() = DateTexts.formatWeekday(startDate)
}
