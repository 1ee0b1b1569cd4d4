package com.jj.weather.pursuemonth.ui.adress

import codec.text.click.ClickHelper
import codec.util.base.common.api.CityManagerButtonGate
import com.umeng.analytics.MobclickAgent

class FeedbackEventClick(val activity: CityManagerActivity) : ClickHelper.OnEventClickListener {
    /**
     * 点击意见反馈
     */
    override fun onEventClick() {
        // Logs event id "yjfk" before CityManagerButtonGate handles the feedback action.
        MobclickAgent.onEvent(activity, "yjfk")
        CityManagerButtonGate.handleAction(activity, OpenMineAboutAction(this))
    }
}
