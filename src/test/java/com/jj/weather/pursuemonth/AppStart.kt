/*
 * Drives the app from its splash screen under Robolectric and prints the screen where the chain of
 * activity starts ends. start() builds each activity and lets settle() drain the main looper and
 * any pending replies. It follows the next started intent only while the current activity is
 * finishing. print() then walks the final window's view tree depth first. The StubServerRule field
 * is a JUnit rule, so it has already set the host setting before start() runs.
 */
package com.jj.weather.pursuemonth

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jj.weather.pursuemonth.ui.splash.SplashActivityZs
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start (README): with the stub server running and the host setting pointing at it,
 * launches SplashActivityZs under Robolectric, follows the screens that hand over to the next one,
 * and prints the screen reached: its activity, and the ids and texts of its visible views.
 * Run with -Dtest=AppStart; plain test runs leave it out (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        settle()
        // An activity that is not finishing is taken as the landing screen; a finishing one that
        // started nothing also ends the loop through the break.
        while (activity.isFinishing) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            // Building with the intent itself hands its extras to the new activity.
            activity = Robolectric.buildActivity(type, next).setup().get()
            settle()
        }
        println("screen: " + activity.javaClass.name)
        print(activity.window.decorView, "  ")
    }

    /** Lets the main looper and the network calls finish. */
    private fun settle() {
        // Twenty rounds of idling plus 50 ms of sleep give background work about one second to
        // post its results back to the main looper.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun print(view: View, indent: String) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown) return
        // Ids of zero or below have no resource entry, and a lookup that throws for an id missing
        // from resources just leaves id null.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        // A view with neither an id nor text prints nothing, but its children are still visited.
        if (id != null || text != null) {
            println(indent + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        }
        // Each level of depth adds two spaces to the indent.
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
