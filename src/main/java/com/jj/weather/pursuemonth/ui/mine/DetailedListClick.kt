package com.jj.weather.pursuemonth.ui.mine

import common.base.util.OnEventClickListener
import codec.base.core.web.client.ApiClient

// 收集个人信息明示清单
class DetailedListClick(val activity: MineAgreementActivity) : OnEventClickListener.EventClickListener {
    override fun onEventClick() {
        // The page is opened by the lambda passed to decide, not here.
        ApiClient.decide(activity, OpenDetailedListAction(this))
    }
}
