package com.jj.weather.pursuemonth.ui.home

import common.data.event.home.api.ApiClient
import common.widget.event.EventView

class HomeEventClickHandler(val homeFragment: HomeFragment) : EventView.OnEventClickListener {

    override fun onEventClick() {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        val activity = homeFragment.requireActivity()
        val callback = OnEventClickCallback(this)
        ApiClient.request(activity, callback)
    }
}
