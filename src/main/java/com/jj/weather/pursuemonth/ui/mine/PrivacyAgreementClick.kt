package com.jj.weather.pursuemonth.ui.mine

import com.umeng.analytics.MobclickAgent
import common.base.util.OnEventClickListener
import codec.base.core.web.client.ApiClient

// 隐私协议
class PrivacyAgreementClick(val activity: MineAgreementActivity) : OnEventClickListener.EventClickListener {
    override fun onEventClick() {
        MobclickAgent.onEvent(activity, "ysxy")
        // The event is logged before decide, so the click is counted even if the page never opens.
        ApiClient.decide(activity, OpenPrivacyAgreementAction(this))
    }
}
