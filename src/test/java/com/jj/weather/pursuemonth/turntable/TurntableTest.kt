/*
 * Robolectric tests of the turntable tab. They check that a spin stops on the segment the wheel
 * reports as its index. They check that an edited title shows again in a new HomeActivity. They
 * check that activities collected on the first page appear on the second page, in the order
 * collected, after the in-memory list is dropped. Each call to openTurntable builds a fresh
 * HomeActivity, and idle moves the main looper's clock forward so that delayed work runs.
 */
package com.jj.weather.pursuemonth.turntable

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.tapTab
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.turntable.FirstPageActivity
import com.jj.weather.pursuemonth.ui.turntable.SecondPageActivity
import com.jj.weather.pursuemonth.ui.turntable.SunnyActivities
import com.jj.weather.pursuemonth.ui.turntable.adapter.SunnyActivitiesRightAdapter
import com.jj.weather.pursuemonth.ui.turntable.view.TurntableWheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TurntableTest {

    private fun openTurntable(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.tapTab("转盘")
        return home
    }

    /**
     * This advances the main looper's clock by the given time and runs every task that falls due
     * within it.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun spinLandsOnTheSegmentDrawn() {
        val home = openTurntable()
        home.findViewById<View>(R.id.tv_turntable_start).performClick()
        // This gives five seconds of looper time. The test needs the spin to be over by then.
        idle(5)

        val wheel = home.findViewById<TurntableWheelView>(R.id.wheel_sv_turntable)
        // The pointer is at the top: the wheel angle under it is the rotation turned back.
        val underPointer = ((360 - wheel.rotation % 360) % 360 / TurntableWheelView.SWEEP).toInt() + 1
        // The + 1 above makes the result 1-based, to match index.
        assertTrue(wheel.index in 1..6)
        assertEquals(wheel.index, underPointer)
    }

    @Test
    fun titleSurvivesReopening() {
        openTurntable().findViewById<View>(R.id.tv_turntable_activity).performClick()
        // getLatestDialog returns the dialog shown last, which is the one the title click opened.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_modify_title).setText("周末去哪")
        dialog.findViewById<View>(R.id.tv_modify_title_sure).performClick()

        // This second HomeActivity is built after the edit, so the title must come from state kept
        // outside the first activity.
        val title = openTurntable().findViewById<TextView>(R.id.tv_turntable_activity)
        assertEquals("周末去哪", title.text.toString())
    }

    /** Drops the activities read in memory, as a new start of the app does. */
    private fun restart() = SunnyActivities::class.java.getDeclaredField("data").apply { isAccessible = true }.set(null, null)

    /**
     * getChildAt counts attached child views, not adapter positions. So position matches the item
     * only while the list is scrolled to its start. The one-second idle lets the click's work
     * finish before the next step.
     */
    private fun RecyclerView.collect(position: Int) {
        getChildAt(position).findViewById<View>(R.id.tv_sunny_activities_collect).performClick()
        idle(1)
    }

    @Test
    fun collectedActivitiesStayAfterARestart() {
        // This starts from freshly read activities, not from whatever an earlier test left in
        // memory.
        restart()
        val home = openTurntable()
        home.findViewById<View>(R.id.tv_turntable_first).performClick()
        // Robolectric only records a started activity, so the page is built here from the intent
        // the click produced.
        val first = Robolectric.buildActivity(FirstPageActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val recycler = first.findViewById<RecyclerView>(R.id.recycler_sunny_activities)
        // These are the titles of the first two rows, in the order they are collected below.
        val titles = (0..1).map { recycler.getChildAt(it).findViewById<TextView>(R.id.tv_sunny_activities_title).text.toString() }
        recycler.collect(0)
        recycler.collect(1)
        // The holder is looked up after the idle, so the cell shows the state rebound after the
        // click.
        assertTrue(recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_sunny_activities_collect).isSelected)

        // Each call drops the in-memory list and opens a new second page, so the page must read
        // its list again instead of reusing the old one.
        val collected = {
            restart()
            home.findViewById<View>(R.id.tv_turntable_second).performClick()
            Robolectric.buildActivity(SecondPageActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
                .findViewById<RecyclerView>(R.id.recycler_sunny_activities)
        }
        val second = collected()
        // The second page must hold exactly the collected titles, in the order they were
        // collected.
        assertEquals(titles, (second.adapter as SunnyActivitiesRightAdapter).data.map { it.title })
        // Tapping collect on a collected entry removes it. After the next reload only the second
        // title is left.
        second.collect(0)
        assertEquals(titles.drop(1), (collected().adapter as SunnyActivitiesRightAdapter).data.map { it.title })
    }
}
