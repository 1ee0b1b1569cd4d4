/*
 * Shared schedule-test helpers around the schedule DAO from AppDatabase, plus waitUntil, which
 * polls a condition while idling the main looper.
 */
package com.jj.weather.pursuemonth.schedule

import android.os.Looper
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
import com.jj.weather.pursuemonth.ui.schedule.dao.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (Room works on its own threads meanwhile). */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // Polls for up to ten seconds, then fails with condition not reached instead of hanging.
    assertTrue("condition not reached", done())
}

fun dao() = AppDatabase.getInstance().scheduleDao()

/** Saves a timed schedule starting at [start] and returns it with its row id. */
fun saveSchedule(title: String, start: Long, remind: Int = 7): ScheduleBean = ScheduleBean().apply {
    this.title = title
    startDayTime = start
    endDayTime = start + 3_600_000L
    // repeatType carries the reminder code; the default 7 is the code that ScheduleReminderTest
    // shows sets no alarm.
    repeatType = remind
    id = runBlocking { dao().insert(this@apply) }.toInt()
}

fun stored(id: Int): ScheduleBean = runBlocking { dao().findById(id)!! }
