/*
 * Turns a guarded click into a location update: it logs an analytics event, then passes a lambda
 * to CityActionGate.runAction, and only that lambda calls the manager's syncCities.
 */
package com.jj.weather.pursuemonth.ui.adress

import com.umeng.analytics.MobclickAgent
import common.net.core.api.client.CityActionGate
import common.base.util.ClickGuard

/** The city manager's update button: locates the user again and saves a changed located city. */
class UpdateLocatedCityClick(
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
