/*
 * Helpers for Robolectric screen tests: settle alternates looper idling with real sleeps, and next
 * launches whatever activity the given screen last asked to start.
 */
package com.jj.weather.pursuemonth.mine

import android.app.Activity
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Lets the main looper and the stub server's answers finish. */
fun settle() = repeat(20) {
    shadowOf(Looper.getMainLooper()).idle()
    // Real sleeps let background threads reply; twenty rounds give about one second in all.
    Thread.sleep(50)
}

/** Builds the screen that [from] started last, with its intent. */
fun <T : Activity> next(from: Activity): T {
    val intent = shadowOf(from).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
}
