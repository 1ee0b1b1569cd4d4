package com.jj.weather.pursuemonth.ui.adress

import com.umeng.analytics.MobclickAgent
import common.net.core.api.client.ApiClient
import common.base.util.OnEventClickListener

/** The city manager's update button: locates the user again and saves a changed located city. */
class UpdateLocatedCityClick(
    private val activity: CityManagerActivity
) : OnEventClickListener.EventClickListener {

    override fun onEventClick() {
        // The analytics event is logged before the login check, so it is recorded even when
        // syncCities never runs.
        MobclickAgent.onEvent(activity, "jcgx")
        ApiClient.checkLogin(activity) {
            activity.syncCities()
        }
    }
}
