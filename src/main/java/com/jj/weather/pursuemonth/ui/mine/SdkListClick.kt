package com.jj.weather.pursuemonth.ui.mine

import common.base.util.OnEventClickListener
import codec.base.core.web.client.ApiClient

// sdk列表
class SdkListClick(val activity: MineAgreementActivity) : OnEventClickListener.EventClickListener {
    override fun onEventClick() {
        // Unlike the privacy and user agreement clicks, this logs no analytics event.
        ApiClient.decide(activity, OpenSdkListAction(this))
    }
}
