/*
 * Logs an analytics event, then routes the click through AgreementRowGate with an
 * OpenUserAgreementAction.
 */
package com.jj.weather.pursuemonth.ui.mine

import com.umeng.analytics.MobclickAgent
import common.base.util.ClickGuard
import codec.base.core.web.client.AgreementRowGate

// 用户协议
class UserAgreementClick(val activity: MineAgreementActivity) : ClickGuard.EventClickListener {
    override fun onEventClick() {
        // Sent before the gate is consulted, so recording the click never depends on what decide
        // does.
        MobclickAgent.onEvent(activity, "yhxy")
        AgreementRowGate.decide(activity, OpenUserAgreementAction(this))
    }
}
