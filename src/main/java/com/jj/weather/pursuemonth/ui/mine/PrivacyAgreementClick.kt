/*
 * Logs an analytics event, then routes the click through AgreementRowGate with an
 * OpenPrivacyAgreementAction.
 */
package com.jj.weather.pursuemonth.ui.mine

import com.umeng.analytics.MobclickAgent
import common.base.util.ClickGuard
import codec.base.core.web.client.AgreementRowGate

// 隐私协议
class PrivacyAgreementClick(val activity: MineAgreementActivity) : ClickGuard.EventClickListener {
    override fun onEventClick() {
        // Logged before decide runs, so every click is counted whatever the gate chooses.
        MobclickAgent.onEvent(activity, "ysxy")
        AgreementRowGate.decide(activity, OpenPrivacyAgreementAction(this))
    }
}
