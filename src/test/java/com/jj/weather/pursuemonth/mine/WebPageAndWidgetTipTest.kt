package com.jj.weather.pursuemonth.mine

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import app.calendar.dialog.AddWidgetDialog
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.mine.MineHelpActivity
import com.jj.weather.pursuemonth.ui.wb.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageAndWidgetTipTest {

    private val host = Robolectric.buildActivity(MineHelpActivity::class.java).setup().get()

    @Test
    fun theWebPageShowsTheUrlUnderItsTitle() {
        val url = "https://beian.miit.gov.cn/#/Integrated/recordQuery"
        WebViewActivity.openUrl(host, url, "备案")
        val page = next<WebViewActivity>(host)
        assertEquals("备案", page.findViewById<TextView>(R.id.eywgk_vbldnth_zuelgb).text)
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.ldzpg_fvmz_eesvw)).lastLoadedUrl)
        page.findViewById<View>(R.id.xrjxcy_xcbcnyl_gihxcfb).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun eachWidgetTipShowsItsPreviewAndHandsBackItsType() {
        mapOf(1 to R.mipmap.ic_widget_preview_first, 2 to R.mipmap.ic_widget_preview_second).forEach { (type, preview) ->
            var chosen = 0
            val dialog = AddWidgetDialog(host, type)
            dialog.setEventClickListener(object : AddWidgetDialog.EventClickListener {
                override fun onIndexSelected(index: Int) {
                    chosen = index
                }
            })
            dialog.show()
            assertEquals(preview, shadowOf(dialog.findViewById<ImageView>(R.id.iv_widget_preview).drawable).createdFromResId)
            dialog.findViewById<View>(R.id.tv_confirm).performClick()
            assertEquals(type, chosen)
            assertFalse(dialog.isShowing)
        }
    }
}
