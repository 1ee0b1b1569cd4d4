/*
 * Robolectric test of the schedule tab. It opens HomeActivity straight onto ScheduleTabFragment
 * through the OPEN_TAB extra and creates a schedule from the tab's create dialog. It then destroys
 * and reopens the screen, checks that the item is reloaded from storage, and checks that tapping
 * its row starts ScheduleEditorActivity for result with the row's id as noteId.
 */
package com.jj.weather.pursuemonth.schedule

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.schedule.ScheduleEditorActivity
import com.jj.weather.pursuemonth.ui.schedule.ScheduleTabFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ScheduleTabTest {

    /** Opens HomeActivity on the schedule tab the way the reminder does (open_tab=1). */
    private fun openTab(): Pair<ActivityController<HomeActivity>, ScheduleTabFragment> {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent().putExtra(HomeActivity.OPEN_TAB, 1)).setup()
        // single() fails unless exactly one ScheduleTabFragment is attached.
        return home to home.get().supportFragmentManager.fragments.filterIsInstance<ScheduleTabFragment>().single()
    }

    @Test
    fun createdScheduleIsInTheDayListAfterReopening() {
        val (home, tab) = openTab()
        tab.requireView().findViewById<View>(R.id.tv_create).performClick()
        waitUntil { tab.createDialog?.view != null }
        val dialog = tab.createDialog!!.requireView()
        dialog.findViewById<EditText>(R.id.et_title).setText("开会")
        dialog.findViewById<View>(R.id.tv_save).performClick()
        // Polled, because the list is refilled asynchronously after the save.
        waitUntil { tab.unfinishedItems?.size == 1 }
        home.pause().stop().destroy()

        val (again, reopened) = openTab()
        waitUntil { reopened.unfinishedItems?.size == 1 }
        assertEquals("开会", (reopened.unfinishedItems!![0] as ScheduleBean).title)

        val list = reopened.requireView().findViewById<RecyclerView>(R.id.rv_note)
        // The list is measured and laid out by hand at 480×480 so that position 0 gets a view
        // holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 480)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val editor = shadowOf(again.get()).nextStartedActivityForResult
        assertEquals(ScheduleEditorActivity::class.java.name, editor.intent.component!!.className)
        // The editor receives the row id under noteId, the same key that ScheduleEditorTest
        // passes.
        assertEquals((reopened.unfinishedItems!![0] as ScheduleBean).id, editor.intent.getIntExtra("noteId", 0))
        again.pause().stop().destroy()
    }
}
