package com.jj.weather.pursuemonth.ui.home

import common.core.util.helper.permission.ApiClient
import common.base.util.OnEventClickListener.EventClickListener

class HomeEventClickHandler(val homeFragment: CityWeatherFragment) : EventClickListener {

    override fun onEventClick() {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        val activity = homeFragment.requireActivity()
        val callback = OnEventClickCallback(this)
        ApiClient.request(activity, callback)
    }
}
