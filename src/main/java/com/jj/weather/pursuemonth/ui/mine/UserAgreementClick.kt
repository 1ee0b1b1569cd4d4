package com.jj.weather.pursuemonth.ui.mine

import com.umeng.analytics.MobclickAgent
import common.base.util.OnEventClickListener
import codec.base.core.web.client.ApiClient

// 用户协议
class UserAgreementClick(val activity: MineAgreementActivity) : OnEventClickListener.EventClickListener {
    override fun onEventClick() {
        MobclickAgent.onEvent(activity, "yhxy")
        // The event is logged first, so it is counted whether or not decide runs the lambda.
        ApiClient.decide(activity, OpenUserAgreementAction(this))
    }
}
