/*
 * Adds a test helper that clicks the home bottom-bar tab whose text equals the given title.
 */
package com.jj.weather.pursuemonth

import android.widget.LinearLayout
import android.widget.TextView
import com.app.main.HomeActivity

/** Taps the home screen's bottom-bar tab titled [title]. */
fun HomeActivity.tapTab(title: String) {
    // Every child of the bar is cast to TextView, and a title with no match makes first() throw.
    val bar = findViewById<LinearLayout>(R.id.home_tab_bar)
    (0 until bar.childCount).map { bar.getChildAt(it) as TextView }.first { it.text == title }.performClick()
}
