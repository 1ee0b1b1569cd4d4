/*
 * Robolectric tests of the outfit screen reached through the home screen's 穿搭 tab. A temperature
 * picker dialog chooses one of five temperatures, and each choice loads two images whose requests
 * the StubServerRule server records. requested polls that record under a lock, since requests
 * arrive on other threads. Glide is torn down after each test so no loader state carries into the
 * next.
 */
package com.jj.weather.pursuemonth.style

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.tapTab
import com.bumptech.glide.Glide
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.StubServerRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StyleTest {

    @get:Rule
    val rule = StubServerRule()

    @After
    fun tearDown() = Glide.tearDown()

    private fun openStyle(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.tapTab("穿搭")
        return home
    }

    /** Clicks [view] past the double-tap guard; returns the dialog it shows. */
    private fun click(view: View): android.app.Dialog? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        // getLatestDialog returns the last dialog shown in the whole test, so a tap that opens
        // nothing returns an older dialog.
        return ShadowDialog.getLatestDialog()
    }

    private fun selected(dialog: android.app.Dialog): Int {
        val options = dialog.findViewById<LinearLayout>(R.id.ll_style_options)
        // single fails unless exactly one option is selected, and returns that option's index.
        return (0 until options.childCount).single { options.getChildAt(it).isSelected }
    }

    /** Waits until the image host has been asked for [path]. */
    private fun requested(path: String): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (synchronized(rule.server.received) { rule.server.received.any { it.path == path } }) return true
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun eachTemperaturePicksItsTwoImages() {
        val home = openStyle()
        val title = home.findViewById<TextView>(R.id.tv_style_temperature)
        // Option index to temperature and image pair: index 0 is -5° with images 1 and 2, index 4
        // is 35° with 7 and 8, and 15° sits at index 2 with 9 and 10.
        val images = listOf("-5°" to "1 2", "0°" to "3 4", "15°" to "9 10", "25°" to "5 6", "35°" to "7 8")
        images.forEachIndexed { index, (temperature, pair) ->
            val dialog = click(title)!!
            // The picker preselects the temperature chosen last, 35° before any.
            assertEquals(if (index == 0) 4 else index - 1, selected(dialog))
            dialog.findViewById<LinearLayout>(R.id.ll_style_options).getChildAt(index).performClick()
            dialog.findViewById<View>(R.id.tv_style_sure).performClick()

            assertEquals("今日穿搭 $temperature", title.text.toString())
            pair.split(" ").forEach { assertTrue("$temperature: $it", requested("jrcd/$it.png")) }
        }
    }

    @Test
    fun outfitTapChoosesFirstAndNeedsTheNetwork() {
        val picture = openStyle().findViewById<View>(R.id.iv_style_picture_one)
        // Nothing chosen yet: the picker opens with the fallback 35°.
        val dialog = click(picture)!!
        assertEquals(4, selected(dialog))
        dialog.dismiss()
        // Left without a choice, the same picker shows again.
        assertTrue(click(picture)!!.isShowing)
        // Sure on the earlier dialog object confirms the preselected 35°, whose images are 7 and
        // 8.
        dialog.findViewById<View>(R.id.tv_style_sure).performClick()
        assertTrue(requested("app-bz/jrcd/7.png") && requested("app-bz/jrcd/8.png"))


        val manager = picture.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info, the tap is refused with a toast instead of opening the
        // picker.
        shadowOf(manager).setActiveNetworkInfo(null)
        click(picture)
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast())
    }
}
