/*
 * Robolectric tests send feedback and check for updates from the mine screens against
 * StubServerRule, whose server keeps every request it receives. submit walks from MineActivity to
 * MineAboutActivity, types the text and submits. It then settles so the request and its toast
 * complete before the assertions.
 */
package com.jj.weather.pursuemonth.mine

import android.view.View
import android.widget.EditText
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.StubServerRule
import com.jj.weather.pursuemonth.ui.mine.MineAboutActivity
import com.jj.weather.pursuemonth.ui.mine.MineActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackAndUpdateTest {

    @get:Rule
    val stub = StubServerRule()

    private fun submit(content: String): MineAboutActivity {
        val settings = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.mine_feedback).performClick()
        val about = next<MineAboutActivity>(settings)
        about.findViewById<EditText>(R.id.about_content).setText(content)
        about.findViewById<View>(R.id.about_submit).performClick()
        settle()
        return about
    }

    @Test
    fun feedbackIsSentAndStored() {
        val about = submit("希望增加空气质量提醒")
        // single fails unless the submission produced exactly one request.
        val sent = stub.server.received.single()
        assertEquals("ntyyap/agmbrv/feedback/add.json", sent.path)
        assertTrue(sent.text().contains("希望增加空气质量提醒"))
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertTrue(about.isFinishing)
    }

    @Test
    fun emptyFeedbackIsNotSent() {
        // Whitespace-only text counts as empty, so nothing is sent and the page stays open with a
        // prompt.
        val about = submit("  ")
        assertTrue(stub.server.received.isEmpty())
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertFalse(about.isFinishing)
    }

    @Test
    fun updateCheckIsAnswered() {
        // The update answer carries the version set in this property. The property is cleared in
        // finally so later tests see no leftover value.
        System.setProperty("stubserver.latestVersion", "1.2.0")
        try {
            val settings = Robolectric.buildActivity(MineActivity::class.java).setup().get()
            settings.findViewById<View>(R.id.mine_update).performClick()
            settle()
            // The request carries the app's versionName 1.0.0, and the toast names the served
            // 1.2.0.
            assertTrue(stub.server.received.single().text().contains("\"versionName\":\"1.0.0\""))
            assertEquals("发现新版本 1.2.0", ShadowToast.getTextOfLatestToast())
        } finally {
            System.clearProperty("stubserver.latestVersion")
        }
    }
}
