/*
 * Robolectric tests of WebViewActivity opened from a MineHelpActivity host. Each test starts the
 * page through WebViewActivity.start and launches the resulting intent with next. It then checks
 * the title, the loaded URL, the close button, or the JavaScript bridge's goMain call.
 */
package com.jj.weather.pursuemonth.mine

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.mine.MineHelpActivity
import com.jj.weather.pursuemonth.ui.wb.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    /**
     * Built again for every test method, because JUnit creates a new test instance each time; it
     * serves only as the context that starts the page.
     */
    private val host = Robolectric.buildActivity(MineHelpActivity::class.java).setup().get()

    @Test
    fun theWebPageShowsTheUrlUnderItsTitle() {
        val url = "https://beian.miit.gov.cn/#/Integrated/recordQuery"
        WebViewActivity.start(host, url, "备案")
        val page = next<WebViewActivity>(host)
        assertEquals("备案", page.findViewById<TextView>(R.id.eywgk_vbldnth_zuelgb).text)
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.ldzpg_fvmz_eesvw)).lastLoadedUrl)
        page.findViewById<View>(R.id.xrjxcy_xcbcnyl_gihxcfb).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun goMainFromThePageClosesItWithOk() {
        WebViewActivity.start(host, "https://beian.miit.gov.cn/", "备案")
        val page = next<WebViewActivity>(host)
        // The page registers a JavaScript interface under the name android, and reflection calls
        // goMain on it the way page script would.
        val bridge = shadowOf(page.findViewById<WebView>(R.id.ldzpg_fvmz_eesvw)).getJavascriptInterface("android")
        bridge.javaClass.getMethod("goMain").invoke(bridge)
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }
}
