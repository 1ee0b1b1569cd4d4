/*
 * Binds six rows through ClickGuard, each to a listener object that holds this activity. Those
 * listeners reach back for the public dialog fields, the handler and UserInfo. revokeAgreement is
 * the shared end step: it wipes settings and databases, finishes every activity of the task, and
 * kills the process.
 */
package com.jj.weather.pursuemonth.ui.mine

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.View
import com.app.dialog.AccountCancelDialog
import com.app.dialog.PrivacyRevokeDialog
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity
import common.base.util.ClickGuard
import core.common.utils.PrefsHelper

/**
 * The agreements page: the privacy and user agreements, the third-party SDK list and the list of
 * personal data collected; revoking the consent (the app then quits) and cancelling the account.
 */
class MineAgreementActivity : YXBaseActivity() {

    var privacyRevokeDialog: PrivacyRevokeDialog? = null
    var accountCancelDialog: AccountCancelDialog? = null
    /**
     * Built on the main looper, so runnables posted here, such as exitRunnable, run on the UI
     * thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /** Run 3 s after the consent is revoked. */
    val exitRunnable = Runnable { revokeAgreement() }

    override fun getLayoutId(): Int = R.layout.activity_mine_feedback

    override fun initView(savedInstanceState: Bundle?) {
        bind(R.id.mine_privacy, PrivacyAgreementClick(this))
        bind(R.id.mine_user, UserAgreementClick(this))
        bind(R.id.mine_sdk, SdkListClick(this))
        bind(R.id.mine_detailed, DetailedListClick(this))
        bind(R.id.mine_revoke, AgreementExitClickListener(this))
        bind(R.id.mine_cancel, AccountCancelClickListener(this))
    }

    override fun initData() {}

    private fun bind(id: Int, listener: ClickGuard.EventClickListener) =
        ClickGuard.bindClick(findViewById<View>(id), listener)

    /**
     * Builds a new UserInfo on each call; it holds only the context.
     */
    fun getUserInfo() = UserInfo(this)

    /** Clears the user's data, closes the app's screens and ends its process. */
    fun revokeAgreement() {
        getUserInfo().clearUserInfo()
        // Finishes this activity and those below it in the task before the process is killed.
        finishAffinity()
        Process.killProcess(Process.myPid())
    }

    /** The user's data kept on this device: the app's settings and databases. */
    class UserInfo(private val context: Context) {
        fun clearUserInfo() {
            PrefsHelper.clear()
            // Deletes every database the context lists, one by one by name.
            context.databaseList().forEach { context.deleteDatabase(it) }
        }
    }
}
