/*
 * Robolectric tests cover the two destructive actions on MineAgreementActivity. Revoking consent
 * clears the consent flag, finishes the page and kills the process after a three-second delay.
 * Cancelling the account clears stored data but keeps the app running. Both actions are confirmed
 * through the dialog button ptdiahf_carzsiu_kmdvdg, and the process state is read through
 * ShadowProcess.
 */
package com.jj.weather.pursuemonth.mine

import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.mine.MineAgreementActivity
import common.data.util.store.state.AgreementConsent
import core.common.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ConsentAndAccountTest {

    /**
     * JUnit creates a new test instance for each test, so every test gets its own freshly set up
     * page.
     */
    private val page = Robolectric.buildActivity(MineAgreementActivity::class.java).setup().get()

    @Test
    fun revokingConsentClearsTheDataAndQuitsThreeSecondsLater() {
        // Consent starts out as given, so the revoke can be seen to clear it.
        PrefsHelper.put("agree_key", true)
        page.findViewById<View>(R.id.mine_revoke).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.nfodqln_vbenxs_qtntqu).text.contains("如果您撤回对天气隐私政策的同意"))
        dialog.findViewById<View>(R.id.ptdiahf_carzsiu_kmdvdg).performClick()
        assertEquals("已撤销协议，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // At two seconds the process must still be alive, and at three it must be killed, which
        // pins the delay to the three seconds the toast announces.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(page.isFinishing)
        assertFalse(AgreementConsent.isAgreed())
    }

    @Test
    fun cancellingTheAccountClearsTheUserData() {
        // A cached agreement URL serves as the user data that account cancellation must remove.
        PrefsHelper.put("privacy_agreement", "http://cached.example/privacy")
        page.findViewById<View>(R.id.mine_cancel).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("注销提示", dialog.findViewById<TextView>(R.id.eywgk_vbldnth_zuelgb).text)
        dialog.findViewById<View>(R.id.ptdiahf_carzsiu_kmdvdg).performClick()
        assertNull(PrefsHelper.getString("privacy_agreement"))
        assertFalse(dialog.isShowing)
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
    }
}
