/*
 * Every call builds its own SimpleDateFormat with Locale.CHINA, so no formatter is shared between
 * threads. formatShortDate parses with parse and labels with weekLabel, and daysBetween works on
 * raw millis.
 */
package core.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Formats and parses dates with SimpleDateFormat patterns: formatDate and dateToStr do what
 * [format] does, parseDate and strToDate what [parse] does.
 */
object DateFormatter {

    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)

    /** Parses [text]; a missing or unparsable text throws. */
    @JvmStatic
    fun parse(text: String?, pattern: String): Date = SimpleDateFormat(pattern, Locale.CHINA).parse(text!!)!!

    fun formatDate(date: Date, pattern: String) = format(date, pattern)

    fun dateToStr(date: Date, pattern: String) = format(date, pattern)

    fun parseDate(text: String?, pattern: String) = parse(text, pattern)

    fun strToDate(text: String?, pattern: String) = parse(text, pattern)

    fun formatTime(time: Long, pattern: String) = format(Date(time), pattern)

    /** The weekday of a yyyy-MM-dd [date], e.g. "周三". */
    fun formatShortDate(date: String) = weekLabel(parse(date, "yyyy-MM-dd"))

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7, so Wednesday, which is 4, picks index 3.
     */
    fun weekLabel(date: Date): String = "周" + "日一二三四五六"[Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_WEEK) - 1]

    /** Whole days from [from] to [to], e.g. 2 from one midnight to the midnight two days later. */
    fun daysBetween(from: Date, to: Date): Int = Math.floorDiv(to.time - from.time, 86_400_000L).toInt()
}
