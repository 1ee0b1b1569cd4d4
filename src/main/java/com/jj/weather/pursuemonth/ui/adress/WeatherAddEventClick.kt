package com.jj.weather.pursuemonth.ui.adress

import com.umeng.analytics.MobclickAgent
import common.net.core.api.client.ApiClient
import common.base.util.OnEventClickListener

class WeatherAddEventClick(
    private val activity: CityManagerActivity
) : OnEventClickListener.EventClickListener {

    override fun onEventClick() {
        MobclickAgent.onEvent(activity, "wxtq_tjcs")
        // Navigation and finish both sit inside the login callback, so the activity stays open if
        // that callback is not invoked.
        ApiClient.checkLogin(activity) {
            AddressRouter.start(activity, 1)
            activity.finish()
        }
    }
}
