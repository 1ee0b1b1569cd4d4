package com.jj.weather.pursuemonth.ui.adress

import com.umeng.analytics.MobclickAgent
import common.net.core.api.client.CityActionGate
import common.base.util.ClickGuard

class UpdateEventClick(
    private val activity: CityManagerActivity
) : ClickGuard.EventClickListener {

    override fun onEventClick() {
        // The analytics event is logged before the gate, so it is recorded even when
        // syncCities never runs.
        MobclickAgent.onEvent(activity, "jcgx")
        CityActionGate.runAction(activity) {
            activity.syncCities()
        }
    }
}
