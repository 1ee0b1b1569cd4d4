/*
 * Robolectric tests check how the agreement pages pick their address: from the list served by the
 * stub server, from a URL cached in preferences, or the error page when the list cannot be
 * fetched. Each page is an AgreementWebActivity. The web view's last loaded URL is read through
 * its shadow, after settle lets pending work finish.
 */
package com.jj.weather.pursuemonth.mine

import android.content.Intent
import android.view.View
import android.webkit.WebView
import app.network.remote.api.HOST_SETTING
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.StubServerRule
import com.jj.weather.pursuemonth.ui.mine.MineActivity
import com.jj.weather.pursuemonth.ui.mine.MineAgreementActivity
import com.jj.weather.pursuemonth.ui.wb.AgreementWebActivity
import common.data.util.store.state.AgreementConsent
import core.common.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AgreementsTest {

    @get:Rule
    val stub = StubServerRule()

    private fun loaded(page: AgreementWebActivity) = shadowOf(page.findViewById<WebView>(R.id.ldzpg_fvmz_eesvw)).lastLoadedUrl

    @Test
    fun eachAgreementRowOpensItsPageFromTheServersList() {
        val settings = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.mine_agreement).performClick()
        val agreements = next<MineAgreementActivity>(settings)
        // The privacy, user, SDK and detailed rows map to types 1, 2, 7 and 8. Each must open the
        // stub's page for that type, and the title the stub serves must match the title extra the
        // row passed.
        mapOf(R.id.mine_privacy to 1, R.id.mine_user to 2, R.id.mine_sdk to 7, R.id.mine_detailed to 8).forEach { (row, type) ->
            agreements.findViewById<View>(row).performClick()
            val page = next<AgreementWebActivity>(agreements)
            settle()
            assertEquals(stub.server.origin() + "/agreement/page.html?type=$type", loaded(page))
            assertTrue(URL(loaded(page)).readText().contains("<title>" + page.intent.getStringExtra("title") + "</title>"))
        }
        // After the four pages, consent must still read as given.
        assertTrue(AgreementConsent.isAgreed())
    }

    @Test
    fun aCachedUrlIsLoadedFirstAndAFailedFetchShowsTheErrorPage() {
        fun open(key: String) = Robolectric.buildActivity(AgreementWebActivity::class.java,
            Intent().putExtra("url", key).putExtra("type", 1)).setup().get().also { settle() }
        // open builds the page with the key as its url extra and type 1, then settles. A URL
        // cached under that key is loaded as is, and no request reaches the stub server.
        PrefsHelper.put("sdk_list_agreement", "http://cached.example/sdk")
        assertEquals("http://cached.example/sdk", loaded(open("sdk_list_agreement")))
        assertTrue(stub.server.received.isEmpty())
        // nothing cached and nothing listening: the list fetch fails
        System.setProperty(HOST_SETTING, "http://127.0.0.1:1")
        assertEquals("https://error/", loaded(open("user_agreement")))
    }
}
