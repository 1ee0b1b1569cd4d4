package com.jj.weather.pursuemonth.ui.home

import common.core.util.helper.permission.HomeActionGate
import common.base.util.ClickGuard.EventClickListener

class HomeEventClickHandler(val homeFragment: HomeFragment) : EventClickListener {

    override fun onEventClick() {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        val activity = homeFragment.requireActivity()
        val callback = OnEventClickCallback(this)
        HomeActionGate.request(activity, callback)
    }
}
