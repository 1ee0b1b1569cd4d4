/*
 * Robolectric tests of the solar-term tab on the home screen. They check the list of this year's
 * 24 terms and the page a tapped term opens. They also check the rows that start other screens,
 * and that only one term stays selected until a reset. Every test calls openTab first, because
 * openTab sets home, and term reads cells from that same activity.
 */
package com.jj.weather.pursuemonth.trace

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.tapTab
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.StubServerRule
import com.jj.weather.pursuemonth.mine.next
import com.jj.weather.pursuemonth.schedule.waitUntil
import com.jj.weather.pursuemonth.ui.mine.MineAboutActivity
import com.jj.weather.pursuemonth.ui.mine.MineActivity
import com.jj.weather.pursuemonth.ui.mine.MineAgreementActivity
import com.jj.weather.pursuemonth.ui.mine.MineHelpActivity
import com.jj.weather.pursuemonth.ui.trace.TraceFragment
import com.jj.weather.pursuemonth.ui.trace.solar.SolarActivity
import com.jj.weather.pursuemonth.ui.wb.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TraceTabTest {

    /**
     * JUnit runs this rule around every test method, so it is in force before each test builds its
     * own HomeActivity.
     */
    @get:Rule
    val stub = StubServerRule()

    /**
     * openTab sets this. Reading it before openTab throws UninitializedPropertyAccessException.
     */
    private lateinit var home: HomeActivity

    /** Opens the solar-term tab from the home screen's bar and waits for its terms. */
    private fun openTab(): TraceFragment {
        // setup takes the activity through create, start, resume and visible, so the tab bar
        // exists and can be tapped.
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.tapTab("节气")
        // single fails the test if the fragment manager holds no TraceFragment or more than one.
        val tab = home.supportFragmentManager.fragments.filterIsInstance<TraceFragment>().single()
        // The terms arrive after the tab is shown, so reading them before this returns could find
        // an empty list.
        waitUntil { tab.adapter!!.data.isNotEmpty() }
        return tab
    }

    /** The term's cell as shown now. */
    private fun term(position: Int): View {
        // This runs the pending main-thread work, such as layout and the rebinding after a click.
        // Without it findViewHolderForAdapterPosition can return null, and the !! throws.
        shadowOf(Looper.getMainLooper()).idle()
        return home.findViewById<RecyclerView>(R.id.trace_list).findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theTabListsThisYearsTermsAndATapOpensThatTerm() {
        val terms = openTab().adapter!!.data
        // The year comes from the device clock, so every term must belong to the year the test
        // runs in.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        assertEquals(24, terms.size)
        // The list follows the calendar from January, so the last entry is 冬至 and the third entry,
        // opened below, is 立春.
        assertEquals("冬至", terms[23].name)
        assertTrue(terms.all { it.time.startsWith("$year-") })
        assertEquals("${year}年 二十四节气", home.findViewById<TextView>(R.id.trace_title).text)

        term(2).performClick()
        val page = next<SolarActivity>(home)
        // getIntExtra returns 0 when the intent has no jieqiid.
        assertEquals(terms[2].jieqiid, page.intent.getIntExtra("jieqiid", 0))
        // The page fills in its details after it starts, so the name stays blank until they
        // arrive.
        waitUntil { page.findViewById<TextView>(R.id.solar_name).text.isNotEmpty() }
        assertEquals("立春", page.findViewById<TextView>(R.id.solar_name).text)
        assertEquals("交节时间：${terms[2].time}", page.findViewById<TextView>(R.id.solar_time).text)
        // lines() splits on line breaks, so the text must hold exactly three lines. A trailing
        // newline would add an empty fourth.
        assertEquals(3, page.findViewById<TextView>(R.id.solar_wuhou).text.lines().size)
    }

    @Test
    fun eachRowOpensItsScreen() {
        openTab()
        // mapOf keeps insertion order, so the rows are clicked in the order listed.
        val rows = mapOf(
            R.id.trace_agreement to MineAgreementActivity::class.java,
            R.id.trace_feedback to MineAboutActivity::class.java,
            R.id.trace_help to MineHelpActivity::class.java,
            R.id.trace_beian to WebViewActivity::class.java,
            R.id.trace_setting to MineActivity::class.java,
        )
        rows.forEach { (row, screen) ->
            home.findViewById<View>(row).performClick()
            // nextStartedActivity removes the intent it returns, so each click is checked against
            // its own start and not against an earlier one left in the queue.
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component?.className)
        }
        home.findViewById<View>(R.id.trace_title).performClick()
        // Every earlier start has already been taken off the queue, so null here means the title
        // click started nothing.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun onlyTheTappedTermStaysSelectedUntilReset() {
        val tab = openTab()
        term(1).performClick()
        term(4).performClick()
        // These are the positions whose item is marked selected. Getting exactly [4] shows that
        // the later tap cleared the earlier one.
        assertEquals(listOf(4), tab.adapter!!.data.indices.filter { tab.adapter!!.data[it].selector })
        // term idles the looper first, so the cell shows the state rebound after the clicks.
        assertTrue(term(4).isSelected)
        home.findViewById<View>(R.id.trace_reset).performClick()
        // This checks the data only, not the cells.
        assertTrue(tab.adapter!!.data.none { it.selector })
    }
}
