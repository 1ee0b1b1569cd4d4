/*
 * Two screens share one layout and one right-hand adapter backed by SunnyActivities.
 * FirstPageActivity fills a left column with one view per category and shows the tapped category's
 * activities, while SecondPageActivity lists only the collected ones. Collecting goes through
 * SunnyActivities.setCollect, which changes the shared in-memory item and rewrites the saved
 * titles, so both screens see the same marks.
 */
package com.jj.weather.pursuemonth.ui.turntable

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity
import com.jj.weather.pursuemonth.ui.turntable.adapter.SunnyActivitiesRightAdapter

/** The sunny-day activities: categories on the left, the chosen category's activities on the right. */
open class FirstPageActivity : YXBaseActivity() {

    /**
     * Protected so that SecondPageActivity fills the same list through its own initData.
     */
    protected val adapter = SunnyActivitiesRightAdapter()

    override fun getLayoutId(): Int = R.layout.activity_sunny_activities

    override fun initView(savedInstanceState: Bundle?) {
        val recycler = findViewById<RecyclerView>(R.id.recycler_sunny_activities)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        // Toggles the tapped item, saves the collected titles and redraws only that row. On
        // SecondPageActivity an uncollected row therefore stays listed, shown as uncollected,
        // until the screen is opened again.
        adapter.onCollectClick = { position, item ->
            SunnyActivities.setCollect(this, item, !item.isCollect)
            adapter.notifyItemChanged(position)
        }
    }

    override fun initData() {
        val left = findViewById<LinearLayout>(R.id.ll_sunny_activities_left)
        SunnyActivities.categories(this).forEach { category ->
            val item = TextView(this)
            item.text = category.title
            item.setPadding(24, 24, 24, 24)
            item.setTextColor(ContextCompat.getColorStateList(this, R.color.text_option))
            item.setOnClickListener {
                // The identity comparison leaves only the tapped view selected and clears every
                // other one.
                for (i in 0 until left.childCount) left.getChildAt(i).isSelected = left.getChildAt(i) === item
                // The full details list is filtered on each tap; a category whose id matches no
                // categoryId gives an empty list.
                adapter.setList(SunnyActivities.details(this).filter { it.categoryId == category.id })
            }
            left.addView(item)
        }
        // Clicking the first category fills the list at start. With no categories, getChildAt
        // returns null and nothing happens.
        left.getChildAt(0)?.performClick()
    }
}

/** The collected sunny-day activities. */
class SecondPageActivity : FirstPageActivity() {

    /**
     * Does not call the parent's initData, so the left column stays empty and the collected
     * activities are loaded once, when the screen starts.
     */
    override fun initData() {
        adapter.setList(SunnyActivities.details(this).filter { it.isCollect })
    }
}
