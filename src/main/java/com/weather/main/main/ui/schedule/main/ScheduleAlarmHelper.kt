/*
 * Computes when a schedule's next reminder should fire and registers it with AlarmManager as an
 * alarm clock. scheduleReminder is the entry point: it shifts the start time for lunar advances
 * and resolves the reminder hour and minute. It first tries a one-off alarm built from the day gap
 * between today and the reminder date. Then, for schedules with no end or an end not yet past and
 * repeat mode 1 or 2, it scans up to eight days for the next matching weekday. Both paths express
 * time as minutes counted from today's midnight, compare them with minuteOfDay, and hand a delay
 * in seconds to setAlarm, where each schedule's broadcast PendingIntent is keyed by its id.
 */
package com.weather.main.main.ui.schedule.main

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.app.AlarmManagerCompat

import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.ui.schedule.alarm.ScheduleAlarmReceiver
import com.fennorix.cncjjd.app.MainApplication

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
import com.weather.main.main.schedule.LunarReminderDates

/**
 * Holds no state; every method takes its context from MainApplication.holder.
 */
object ScheduleAlarmHelper {
    /**
     * Extra name under which alarmBroadcastIntent stores the schedule id for
     * ScheduleAlarmReceiver.
     */
    const val SCHEDULE_ID_KEY: String = "schedule_id"
    /**
     * Fixed request code shared by every schedule's show intent, so all alarms point at the same
     * PendingIntent for opening HomeActivity.
     */
    const val ALARM_SHOW_REQUEST_CODE: Int = 9996
    /**
     * Value placed under HomeActivity.OPEN_TAB when the alarm's show intent is launched.
     */
    const val SCHEDULE_TAB: Int = 1
    const val MINUTES_PER_HOUR: Int = 60
    /**
     * 24 × 60; scales whole-day differences into the minute index used by scheduleReminder.
     */
    const val MINUTES_PER_DAY: Int = 1440

    // 将 dayOfWeek 转换为二进制数
    @SuppressLint("SetTextI18n")
    private fun convertDaysToBinary(repeatMode: Int, weekDays: String): Int {
        // Bit 0 is Monday through bit 6 Sunday. Mode 1 (every day) sets all seven bits, mode 2
        // (every week) sets one weekday, and any other mode sets none.
        return when (repeatMode) {
            1 -> {
                val everyDayFlag = 0b1111111
                everyDayFlag
            }

            2 -> {

                // Names are checked in Monday-to-Sunday order and the first one found returns, so
                // a string naming several days yields only the earliest day's bit.
                if (weekDays.contains("周一")) {
                    return 1 shl 0
                } else if (weekDays.contains("周二")) {
                    return 1 shl 1
                } else if (weekDays.contains("周三")) {
                    return 1 shl 2
                } else if (weekDays.contains("周四")) {
                    return 1 shl 3
                } else if (weekDays.contains("周五")) {
                    return 1 shl 4
                } else if (weekDays.contains("周六")) {
                    return 1 shl 5
                } else if (weekDays.contains("周天")) {
                    return 1 shl 6
                }

                0
            }

            else -> 0 // 默认情况返回 0
        }
    }

    private fun alarmBroadcastIntent(schedule: ScheduleBean): PendingIntent {

        val intent = Intent(MainApplication.holder, ScheduleAlarmReceiver::class.java)
        intent.putExtra(SCHEDULE_ID_KEY, schedule.scheduleId)
        // Using the schedule id as request code gives every schedule its own PendingIntent. A new
        // alarm with an equal PendingIntent replaces the old one in AlarmManager, and
        // FLAG_UPDATE_CURRENT refreshes the id extra.
        val pendingIntent = PendingIntent.getBroadcast(
            MainApplication.holder,
            schedule.scheduleId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        return pendingIntent
    }

    fun alarmShowIntent(): PendingIntent {

        // This activity PendingIntent serves as the alarm clock's show intent, opening the home
        // screen on the schedule tab when the user taps the system alarm entry.
        val intent = Intent(MainApplication.holder, HomeActivity::class.java)
        intent.putExtra(HomeActivity.OPEN_TAB, SCHEDULE_TAB)

        // 创建 PendingIntent
        val pendingIntent = PendingIntent.getActivity(
            MainApplication.holder,
            ALARM_SHOW_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        return pendingIntent
    }

    fun setAlarm(schedule: ScheduleBean, timeDiff: Int) {
        val context = MainApplication.holder
        // setAlarmClock registers an exact wall-clock alarm; when it fires, the broadcast intent
        // goes to ScheduleAlarmReceiver.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // timeDiff is in seconds from now; in millis it is a Long (an Int overflows past 24 days).
        AlarmManagerCompat.setAlarmClock(
            alarmManager,
            System.currentTimeMillis() + timeDiff * 1000L,
            alarmShowIntent(),
            alarmBroadcastIntent(schedule)
        )
    }

    /**
     * 判断 2 个日期差了多少天
     */
    fun daysBetween(day1: Date?, day2: Date?): Int {
        // Both dates are read in the default time zone and only their calendar days count, so
        // times of day are ignored: 23:59 to 00:01 the next day gives 1.
        val calendar1: Calendar = Calendar.getInstance()
        calendar1.time = day1
        val calendar2: Calendar = Calendar.getInstance()
        calendar2.time = day2
        val day1Value = calendar1[Calendar.DAY_OF_YEAR]
        val day2Value = calendar2[Calendar.DAY_OF_YEAR]
        // 获取年份相差的天数
        val year1Value = calendar1[Calendar.YEAR]
        val year2Value = calendar2[Calendar.YEAR]
        // Adds the length of every year from the earlier year up to, but not including, the later
        // one (negative when day2 lies in an earlier year), then the day-of-year difference.
        // Example: from the last day of a 365-day year to the first day of the next gives
        // 365 + (1 − 365) = 1, and back again −365 + (365 − 1) = −1.
        val dayDifference = if (year1Value != year2Value) {
            // 不在同一年，计算年份差距
            var numberOfDays = 0
            // Leap years follow the Gregorian rule (divisible by 4, except centuries not divisible
            // by 400), so 2000 adds 366 and 1900 adds 365.
            for (year in minOf(year1Value, year2Value) until maxOf(year1Value, year2Value)) {
                // 计算闰年天数
                numberOfDays += if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    // 是闰年
                    366
                } else {
                    365
                }
            }
            (if (year2Value > year1Value) numberOfDays else -numberOfDays) + (day2Value - day1Value)
        } else {
            // 在同一年
            val day = day2Value - day1Value
            // Prints the same-year difference to standard output.
            println("判断day2 - day1 : $day")
            day
        }
        return dayDifference
    }

    fun isNotPast(dateStr: String?): Boolean {
        // 定义日期字符串格式
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // 获取当前日期
        val now = Calendar.getInstance()
        // Formatting now and parsing it back drops the seconds, so both sides compare at minute
        // precision and a time inside the current minute still counts as not past.
        val currentDateStr = dateFormat.format(now.time)

        try {
            // 将日期字符串解析为 Date 对象
            val inputDate = dateFormat.parse(dateStr)
            val currentDate = dateFormat.parse(currentDateStr)

            // 比较输入日期与当前日期
            return inputDate.time >= currentDate.time
        } catch (e: ParseException) {
            e.printStackTrace()
            // An unparseable string counts as past.
            return false
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun scheduleReminder(schedule: ScheduleBean) {
        // 结束闹钟
        if (schedule.isFinished) {
            // Finished schedules get no new alarm.
            return
        }
        when (schedule.repeatType) {
            // Repeat types 0 and 7 return here without setting any alarm.
            0, 7 -> {
                return
            }
        }

        // startTime is in epoch milliseconds; it gives the reminder date and, without a custom
        // time, the hour and minute too.
        var nextTimeShow = schedule.startTime!!

        // 农历日程在这里减去提前量
        var isLunarReduce = false

        if (schedule.isLunar) {
            val holderCalendar = Calendar.getInstance()

            // For lunar schedules the advance is taken off the timestamp itself; types not listed
            // below leave it unchanged.
            holderCalendar.time = Date(nextTimeShow)

            when (schedule.repeatType) {
                // 提前1天
                2, 12 -> {
                    holderCalendar.add(Calendar.DATE, -1)
                    nextTimeShow = holderCalendar.time.time
                }
                // 提前2天
                3, 13 -> {
                    holderCalendar.add(Calendar.DATE, -2)
                    nextTimeShow = holderCalendar.time.time
                }
                // 提前3天
                4 -> {
                    holderCalendar.add(Calendar.DATE, -3)
                    nextTimeShow = holderCalendar.time.time
                }
                // 提前5天
                5 -> {
                    holderCalendar.add(Calendar.DATE, -5)
                    nextTimeShow = holderCalendar.time.time
                }
                // 提前7天
                6 -> {
                    holderCalendar.add(Calendar.DATE, -7)
                    nextTimeShow = holderCalendar.time.time
                }
                // 提前5分钟
                9 -> {
                    holderCalendar.add(Calendar.MINUTE, -5)
                    nextTimeShow = holderCalendar.time.time
                }
                // 提前30分钟
                10 -> {
                    holderCalendar.add(Calendar.MINUTE, -30)
                    nextTimeShow = holderCalendar.time.time
                }
                // 提前1小时
                11 -> {
                    holderCalendar.add(Calendar.HOUR_OF_DAY, -1)
                    nextTimeShow = holderCalendar.time.time
                }
            }
            // When LunarReminderDates.dayOffset reports 1 or more for the shifted time, one day is
            // added back.
            if (LunarReminderDates.dayOffset(nextTimeShow) >= 1) {
                holderCalendar.add(Calendar.DATE, 1)
                nextTimeShow = holderCalendar.time.time
            }
            // Marks the advance as applied, so the minute advances below are skipped and not
            // subtracted twice.
            isLunarReduce = true
        }

        val now = Calendar.getInstance()

        // Minutes since local midnight; every later comparison measures reminder times against
        // this value.
        val nowMinuteOfDay = minuteOfDay()

        var remindHour: String
        var remindMinute: String
        // A custom time replaces only the hour and minute; the date still comes from nextTimeShow.
        if (schedule.hasCustomTime) {
            // 使用自定义的时分
            remindHour = schedule.hour.toString()
            remindMinute = schedule.minute.toString()
        } else {
            val showSimpleHour = SimpleDateFormat("HH")
            remindHour = showSimpleHour.format(nextTimeShow)
            val hourSimpleMinute = SimpleDateFormat("mm")
            remindMinute = hourSimpleMinute.format(nextTimeShow)
        }

        // An end of 0 means no end date (see neverEnds below), so such schedules are reminded too.
        if (schedule.endDayTime == 0L || isNotPast(
                SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                    schedule.endDayTime
                )
            )
        ) {
            // 公历在这里减去提前的分钟数
            var advanceMinutes = 0
            // Solar schedules keep their start timestamp and subtract the advance as minutes from
            // the minute index instead.
            if (!isLunarReduce) {
                when (schedule.repeatType) {
                    // Advance in minutes.
                    2, 12 -> {
                        advanceMinutes = MINUTES_PER_DAY // 1天
                    }

                    3, 13 -> {
                        advanceMinutes = 2880 // 2天
                    }

                    4 -> {
                        advanceMinutes = 4320 // 3天
                    }

                    5 -> {
                        advanceMinutes = 7200 // 5天
                    }

                    6 -> {
                        advanceMinutes = 10080 // 7天
                    }

                    9 -> {
                        advanceMinutes = 5
                    }

                    10 -> {
                        advanceMinutes = 30
                    }

                    11 -> {
                        advanceMinutes = MINUTES_PER_HOUR
                    }
                }
            }

            // now is still today here; it moves forward only in the weekly scan below.
            val year = now[Calendar.YEAR]
            val month = now[Calendar.MONTH] + 1 // 月份从0开始
            val day = now[Calendar.DATE]

            // 获取今天的日期 (Date(year, month, day) counts years from 1900 and months from 0)
            val todayDate = Date(year - 1900, month - 1, day)

            // 获取提醒的日期
            val remindYearText = SimpleDateFormat("yyyy").format(nextTimeShow)
            val remindYear = remindYearText.toInt()

            val remindMonthText = SimpleDateFormat("MM").format(nextTimeShow)
            val remindMonth = remindMonthText.toInt()

            val remindDayText = SimpleDateFormat("dd").format(nextTimeShow)
            val remindDay = remindDayText.toInt()

            // Both dates fall at midnight, so this is the whole-day gap from today to the reminder
            // date, negative when that date is past.
            val dateDifferenceIndex = daysBetween(todayDate, Date(remindYear - 1900, remindMonth - 1, remindDay))
            val realTimeIndex = MINUTES_PER_DAY * dateDifferenceIndex

            val minuteToTime = remindHour.toInt() * MINUTES_PER_HOUR + remindMinute.toInt()

            // Example: now 10:00 (600), reminder tomorrow at 09:00 with a 30-minute advance: 540 +
            // 1440 − 30 = 1950, so the alarm is 1350 minutes away.
            val toTimeIndex = minuteToTime + realTimeIndex - advanceMinutes

            // Logs the day gap and minute index at error level under the tag scheduleNextSchedule.
            Log.e("scheduleNextSchedule", "$dateDifferenceIndex  $toTimeIndex")

            // 当前还没累计到
            if (toTimeIndex - nowMinuteOfDay > 0) {
                // Continuing the example, 1350 × 60 = 81000 seconds less the current second, so
                // the alarm fires at the start of the target minute.
                val diff = (toTimeIndex - nowMinuteOfDay) * 60 - now[Calendar.SECOND]
                setAlarm(schedule, diff)
            }
        }

        // 判断结束时间,如果结束提醒了,那就没有下一个日程了.
        // endDayTime 为 0 表示没有结束时间 (formatted, 0 would read as 1970-01-01, never 0)
        var neverEnds = false
        if (schedule.endDayTime == 0L) {
            neverEnds = true
        }

        // 结束时间在现在之前,无论是什么循环方式,循环终止.
        if (!neverEnds && !isNotPast(
                SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                    schedule.endDayTime
                )
            )
        ) {
            return
        }

        // repeatTimes is the repeat mode passed to convertDaysToBinary. An alarm set here replaces
        // any one-off alarm set above for the same schedule, because both use its PendingIntent.
        if (schedule.repeatTimes!! > 0) {
            // Only repeat modes 1 (every day) and 2 (one weekday) go on to weekly scheduling.
            if (schedule.repeatTimes != 1 && schedule.repeatTimes != 2) {
                return
            }

            // Same advance table as above, rebuilt because that value is local to the earlier
            // block.
            var advanceMinutes = 0
            if (!isLunarReduce) {
                when (schedule.repeatType) {
                    2, 12 -> {
                        advanceMinutes = MINUTES_PER_DAY // 1天
                    }

                    3, 13 -> {
                        advanceMinutes = 2880 // 2天
                    }

                    4 -> {
                        advanceMinutes = 4320 // 3天
                    }

                    5 -> {
                        advanceMinutes = 7200 // 5天
                    }

                    6 -> {
                        advanceMinutes = 10080 // 7天
                    }

                    9 -> {
                        advanceMinutes = 5
                    }

                    10 -> {
                        advanceMinutes = 30
                    }

                    11 -> {
                        advanceMinutes = MINUTES_PER_HOUR
                    }
                }
            }

            // A schedule that starts after today is scanned from its start day (startDays ahead).
            val startDays = maxOf(0, daysBetween(now.time, Date(nextTimeShow)))
            // now moves to the scan's first day, but nowMinuteOfDay stays today's, so each offset
            // adds 1440 for every day of startDays plus index.
            now.add(Calendar.DATE, startDays)
            // 0 就是扫描的第一天
            for (index in 0..7) {

                // 获取当前是星期几
                val dayOfWeek = (now[Calendar.DAY_OF_WEEK] + 5) % 7

                // 将星期几转换为二进制数
                val rangeWeek = convertDaysToBinary(
                    schedule.repeatTimes!!,
                    schedule.weekDays!!
                )

                // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; (d + 5) % 7 maps Monday (2) to 0
                // and Sunday (1) to 6, matching the bit layout of convertDaysToBinary.
                val todayDayIndex = 1 shl dayOfWeek
                val todayBit = rangeWeek and todayDayIndex
                // A day qualifies only if its alarm minute, less the advance, is still later than
                // the current minute.
                if (todayBit != 0 && (remindHour.toInt() * MINUTES_PER_HOUR + remindMinute.toInt() - advanceMinutes + MINUTES_PER_DAY * (index + startDays)) > nowMinuteOfDay) {

                    // Same minute sum as the test, less nowMinuteOfDay. Example: a Monday 08:00
                    // (480) reminder checked on Monday at 09:00 (540) fails at index 0 and passes
                    // at index 7, giving 480 + 10080 − 540 = 10020 minutes.
                    val toTimeIndex =
                        remindHour.toInt() * MINUTES_PER_HOUR + remindMinute.toInt() - advanceMinutes - nowMinuteOfDay + MINUTES_PER_DAY * (index + startDays)

                    val diff = toTimeIndex * 60 - now[Calendar.SECOND]
                    setAlarm(schedule, diff)
                    return
                }
                // Steps to the next day so that the weekday read for the next index is correct.
                now.add(Calendar.DATE, 1)
            }
            // If no day qualifies in the window (for example, mode 2 with no recognised weekday
            // name), any alarm set above stays as it was.
            return
        }
    }

    /**
     * Reads a fresh Calendar and returns a value from 0 to 1439; for example, 13:05 gives 785.
     */
    fun minuteOfDay(): Int {
        val calendar = Calendar.getInstance()
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY) // 24小时制的小时数
        val currentMinute = calendar.get(Calendar.MINUTE)    // 分钟数
        // 计算从0点开始到当前时间的分钟数
        return currentHour * MINUTES_PER_HOUR + currentMinute
    }

}
