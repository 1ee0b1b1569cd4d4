/*
 * A () -> Unit that opens the about page, reading the activity from the FeedbackEventClick it was
 * built with each time it runs.
 */
package com.jj.weather.pursuemonth.ui.adress

import com.jj.weather.pursuemonth.ui.mine.MineAboutActivity
import org.jetbrains.anko.internals.AnkoInternals

class OpenMineAboutAction(val feedback: FeedbackEventClick) : () -> Unit {
    override fun invoke() {
        // Starts MineAboutActivity from the click's activity with no intent extras.
        AnkoInternals.internalStartActivity(feedback.activity, MineAboutActivity::class.java, emptyArray<Pair<String, Any?>>())
    }
}
