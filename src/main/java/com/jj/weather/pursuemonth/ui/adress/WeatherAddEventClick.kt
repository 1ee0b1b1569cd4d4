package com.jj.weather.pursuemonth.ui.adress

import com.umeng.analytics.MobclickAgent
import common.net.core.api.client.CityActionGate
import common.base.util.ClickGuard

class WeatherAddEventClick(
    private val activity: CityManagerActivity
) : ClickGuard.EventClickListener {

    override fun onEventClick() {
        MobclickAgent.onEvent(activity, "wxtq_tjcs")
        // Navigation and finish both sit inside the gate's callback, so the activity stays open if
        // that callback is not invoked.
        CityActionGate.runAction(activity) {
            AddressRouter.start(activity, 1)
            activity.finish()
        }
    }
}
