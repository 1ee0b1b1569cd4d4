/*
 * Builds a bottom bar of equal-width text items from tabs, and opens the first tab from the
 * open_tab extra. selectTab shows one fragment and hides the rest in a single transaction. It
 * finds each tab's fragment by the tag home_tab_ plus its index, so fragments are created lazily
 * and kept for later switches. After every switch, refreshIndicator recolours the bar using
 * currentTab.
 */
package com.app.main

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity
import com.jj.weather.pursuemonth.ui.lifetrack.LifeTrackFragment
import com.jj.weather.pursuemonth.ui.home.WeatherTabFragment
import com.jj.weather.pursuemonth.ui.mine.MineFragment
import com.jj.weather.pursuemonth.ui.notebook.NotebookFragment
import com.jj.weather.pursuemonth.ui.recognize.RecognizePage
import com.jj.weather.pursuemonth.ui.schedule.ScheduleTabFragment
import com.jj.weather.pursuemonth.ui.style.StyleFragment
import com.jj.weather.pursuemonth.ui.turntable.TurntableFragment
import com.jj.weather.pursuemonth.ui.trace.TraceFragment

/**
 * The main screen: the app's top-level tabs over a bottom bar. Extra open_tab (Int) picks the tab
 * shown first by its place in [tabs].
 */
class HomeActivity : YXBaseActivity() {

    /** Tab titles and their fragments, in bar order. */
    private val tabs: List<Pair<String, () -> Fragment>> = listOf(
        "天气" to { WeatherTabFragment() },
        "日程" to { ScheduleTabFragment() },
        "云签" to { NotebookFragment() },
        "生活" to { LifeTrackFragment() },
        "识别" to { RecognizePage() },
        "转盘" to { TurntableFragment() },
        "穿搭" to { StyleFragment() },
        "节气" to { TraceFragment() },
        "我的" to { MineFragment() },
    )

    /**
     * The index into tabs of the shown tab. Only selectTab changes it, and only to an index inside
     * tabs.
     */
    var currentTab = 0
        private set

    override fun getLayoutId(): Int = R.layout.activity_home

    override fun initView(savedInstanceState: Bundle?) {
        val bar = findViewById<LinearLayout>(R.id.home_tab_bar)
        tabs.forEachIndexed { index, tab ->
            val item = TextView(this)
            item.text = tab.first
            item.gravity = Gravity.CENTER
            // The index is captured per item, so a click always selects the tab at that item's own
            // position.
            item.setOnClickListener { selectTab(index) }
            // A width of 0 with a weight of 1 splits the bar evenly, so each of the nine tabs gets
            // one ninth of its width.
            bar.addView(item, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
    }

    override fun initData() {
        // When the extra is absent, this falls back to currentTab, which starts at 0. An
        // out-of-range value such as 9 or -1 makes selectTab return early, so nothing is added.
        selectTab(intent.getIntExtra(OPEN_TAB, currentTab))
    }

    /** Shows tab [index], creating its fragment the first time. */
    fun selectTab(index: Int) {
        // Out-of-range indexes return before currentTab or any fragment changes.
        if (index !in tabs.indices) return
        currentTab = index
        val transaction = supportFragmentManager.beginTransaction()
        tabs.indices.forEach { i ->
            val shown = supportFragmentManager.findFragmentByTag(TAG + i)
            if (i == index) {
                // The factory in tabs runs only here, the first time a tab is selected, and later
                // selections show the existing fragment. For example, selecting 4 the first time
                // adds RecognizePage under the tag home_tab_4.
                if (shown == null) transaction.add(R.id.home_container, tabs[i].second(), TAG + i)
                else transaction.show(shown)
            } else if (shown != null) {
                transaction.hide(shown)
            }
        }
        // commitNow applies the changes synchronously, so the next selectTab call finds the added
        // fragment by its tag and does not add it twice.
        transaction.commitNow()
        refreshIndicator()
    }

    /** Marks the shown tab in the bottom bar. */
    fun refreshIndicator() {
        val bar = findViewById<LinearLayout>(R.id.home_tab_bar)
        for (i in 0 until bar.childCount) {
            // Relies on the bar's children being the tab items in the order of tabs, as initView
            // adds them.
            val color = if (i == currentTab) R.color.tab_selected else R.color.tab_normal
            (bar.getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(this, color))
        }
    }

    companion object {
        /**
         * The key of the Int extra that initData reads.
         */
        const val OPEN_TAB = "open_tab"
        private const val TAG = "home_tab_"
    }
}
