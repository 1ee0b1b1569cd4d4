/*
 * Robolectric tests of schedule reminders. ScheduleAlarmHelper.scheduleReminder turns a saved
 * schedule into an AlarmManager alarm. ScheduleAlarmReceiver answers a fired alarm with a
 * notification, an in-app dialog, or the next repeat's alarm. Alarms are matched by the
 * schedule_id extra of their PendingIntent. Times are compared within ten seconds because
 * expectations come from the live clock. The remind argument of saveSchedule picks the lead time,
 * and the shadow ActivityManager decides whether the app counts as foreground.
 */
package com.jj.weather.pursuemonth.schedule

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.schedule.alarm.ScheduleAlarmReceiver
import com.weather.main.main.ui.schedule.main.ScheduleAlarmHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ScheduleReminderTest {

    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val now = System.currentTimeMillis()

    /**
     * Replaces the reported processes with this app alone, at foreground or cached importance, so
     * a check of the app's own importance follows the flag.
     */
    private fun inFront(front: Boolean) = shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
        RunningAppProcessInfo().apply {
            processName = app.packageName
            importance = if (front) RunningAppProcessInfo.IMPORTANCE_FOREGROUND else RunningAppProcessInfo.IMPORTANCE_CACHED
        }
    ))

    /** The alarm time set for [item], or null when it got none. */
    private fun alarmOf(item: ScheduleBean): Long? = alarms.scheduledAlarms.lastOrNull {
        shadowOf(it.operation).savedIntent.getIntExtra("schedule_id", -1) == item.id
    }?.triggerAtMs

    private fun at(daysAhead: Int, hour: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, daysAhead)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Ten seconds of slack absorb the time that passes between computing the expectation and
     * scheduling the alarm.
     */
    private fun assertNear(expected: Long, actual: Long?) =
        assertTrue("$expected vs $actual", actual != null && Math.abs(actual - expected) < 10_000)

    @Test
    fun dueReminderInTheBackgroundPostsANotificationThatOpensHome() {
        inFront(false)
        // Code 11 is a one-hour lead, so with the start two hours ahead the alarm lies in the
        // future.
        val item = saveSchedule("看电影", now + 7_200_000L, remind = 11)
        ScheduleAlarmHelper.scheduleReminder(item)
        val alarm = alarms.scheduledAlarms.single()
        ScheduleAlarmReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitUntil { notifications.allNotifications.isNotEmpty() }
        val open = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, open.component!!.className)
        // The custom content view is inflated into a FrameLayout so its time text can be read.
        val shown = notifications.allNotifications.single().contentView.apply(app, FrameLayout(app))
        assertEquals(SimpleDateFormat("yyyy年MM月dd日").format(item.startDayTime) + " 09:00",
            shown.findViewById<TextView>(R.id.notification_push_action_time).text.toString())
    }

    @Test
    fun reminderInFrontShowsTheDialogWhoseSnoozeSetsTheAlarmAgain() {
        inFront(true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val item = saveSchedule("开会", now + 7_200_000L, remind = 8)
        // The intent carries only schedule_id, the extra that the scheduled alarms carry as well.
        ScheduleAlarmReceiver().onReceive(app, Intent().putExtra("schedule_id", item.id))
        val fragments = home.get().supportFragmentManager
        waitUntil { fragments.findFragmentByTag("remind")?.view != null }
        // Delay opens a second dialog tagged delay, and choosing tv_delay_three then confirming
        // re-arms the alarm three hours from now.
        fragments.findFragmentByTag("remind")!!.requireView().findViewById<View>(R.id.tv_remind_delay).performClick()
        waitUntil { fragments.findFragmentByTag("delay")?.view != null }
        val delay = fragments.findFragmentByTag("delay")!!.requireView()
        delay.findViewById<View>(R.id.tv_delay_three).performClick()
        delay.findViewById<View>(R.id.tv_confim).performClick()
        assertNear(System.currentTimeMillis() + 3 * 3_600_000L, alarmOf(item))
        home.pause().stop().destroy()
    }

    @Test
    fun leadTimesComeOffTheStart() {
        val start = at(40, 10)
        // Reminder code to lead minutes: 8 gives none, 9 five, 10 thirty, 11 sixty, 12 a day and
        // 13 two days; code 7 sets no alarm. For example, code 10 with a 10:00 start expects
        // 09:30.
        val leads = mapOf(8 to 0L, 9 to 5L, 10 to 30L, 11 to 60L, 12 to 1440L, 13 to 2880L)
        for ((code, minutes) in leads) {
            val item = saveSchedule("提醒$code", start, remind = code)
            ScheduleAlarmHelper.scheduleReminder(item)
            assertNear(start - minutes * 60_000L, alarmOf(item))
        }
        val none = saveSchedule("不提醒", start, remind = 7)
        ScheduleAlarmHelper.scheduleReminder(none)
        assertNull(alarmOf(none))
    }

    @Test
    fun repeatsWithoutEndDateFollowTheWeekdayBits() {
        val weekly = saveSchedule("每周", at(-7, 10), remind = 8).apply {
            endDayTime = 0L
            repeatTimes = 2
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes 天一二三四五六 and names
            // the weekday three days ahead.
            weekDays = "每" + "周" + "天一二三四五六"[Calendar.getInstance().apply { timeInMillis = at(3, 10) }[Calendar.DAY_OF_WEEK] - 1]
        }
        ScheduleAlarmHelper.scheduleReminder(weekly)
        // The start lies a week in the past and there is no end date, so the alarm goes to the
        // next matching weekday, three days away at 10:00.
        assertNear(at(3, 10), alarmOf(weekly))

        val daily = saveSchedule("每天", at(-7, 23), remind = 8).apply { endDayTime = 0L; repeatTimes = 1 }
        ScheduleAlarmHelper.scheduleReminder(daily)
        // Daily repeats fire at 23:00 today while that is still ahead, and otherwise tomorrow.
        val beforeEleven = Calendar.getInstance().let { it[Calendar.HOUR_OF_DAY] < 23 }
        assertNear(if (beforeEleven) at(0, 23) else at(1, 23), alarmOf(daily))

        val later = saveSchedule("以后每天", at(40, 8), remind = 10).apply { endDayTime = 0L; repeatTimes = 1 }
        ScheduleAlarmHelper.scheduleReminder(later)
        // A daily repeat that has not begun yet keeps its first start, less code 10's 30 minutes.
        assertNear(at(40, 8) - 30 * 60_000L, alarmOf(later))
    }

    @Test
    fun aWeeklyLeadTimeAlreadyPastTodayWaitsForNextWeek() {
        val start = Calendar.getInstance().apply { add(Calendar.MINUTE, 15); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val weekly = saveSchedule("每周", start.timeInMillis, remind = 10).apply {
            endDayTime = 0L
            repeatTimes = 2
            weekDays = "每" + "周" + "天一二三四五六"[start[Calendar.DAY_OF_WEEK] - 1]
        }
        ScheduleAlarmHelper.scheduleReminder(weekly)
        // The start is 15 minutes away but the lead is 30, so this week's alarm time has passed
        // and the alarm is set a week later, less 30 minutes.
        assertNear(start.apply { add(Calendar.DATE, 7); add(Calendar.MINUTE, -30) }.timeInMillis, alarmOf(weekly))
    }

    @Test
    fun firedDailyReminderSetsTheNextDaysAlarm() {
        val minute = Calendar.getInstance().apply { set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val daily = saveSchedule("每天", minute.timeInMillis, remind = 8).apply { endDayTime = 0L; repeatTimes = 1 }
        // Written back because the apply block changed endDayTime and repeatTimes after
        // saveSchedule had already inserted the row.
        runBlocking { dao().update(daily) }
        ScheduleAlarmReceiver().onReceive(app, Intent().putExtra("schedule_id", daily.id))
        waitUntil { alarmOf(daily) != null }
        // Firing at the start minute sets the same minute tomorrow for a daily repeat that has no
        // lead.
        assertNear(minute.apply { add(Calendar.DATE, 1) }.timeInMillis, alarmOf(daily))
    }

    @Test
    fun dayDifferenceCountsAcrossMonthsAndYears() {
        val day = SimpleDateFormat("yyyy-MM-dd")
        // Whole calendar days: leap-year February gives 2 from Feb 28 to Mar 1, 2024 spans 366
        // days, and a reversed pair gives a negative count.
        assertEquals(1, ScheduleAlarmHelper.daysBetween(day.parse("2023-12-31"), day.parse("2024-01-01")))
        assertEquals(2, ScheduleAlarmHelper.daysBetween(day.parse("2024-02-28"), day.parse("2024-03-01")))
        assertEquals(366, ScheduleAlarmHelper.daysBetween(day.parse("2024-01-01"), day.parse("2025-01-01")))
        assertEquals(-1, ScheduleAlarmHelper.daysBetween(day.parse("2024-01-01"), day.parse("2023-12-31")))
        assertEquals(-366, ScheduleAlarmHelper.daysBetween(day.parse("2025-01-01"), day.parse("2024-01-01")))
    }
}
