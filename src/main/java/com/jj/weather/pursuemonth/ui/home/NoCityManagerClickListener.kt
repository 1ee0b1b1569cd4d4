/*
 * Handles the city-manager button while no city is saved: a click goes through
 * HomeActionGate.launch with the fragment's activity, and the block passed to it opens the address
 * screen with 1.
 */
package com.jj.weather.pursuemonth.ui.home

import com.jj.weather.pursuemonth.ui.adress.AddressRouter
import common.core.util.helper.permission.HomeActionGate
import common.base.util.ClickGuard.EventClickListener

/**
 * 城市管理按钮（还没有城市时）：打开地址页面
 */
class NoCityManagerClickListener(private val fragment: WeatherTabFragment) : EventClickListener {
    override fun onEventClick() {
        // Both requireActivity calls throw IllegalStateException if the fragment is not attached
        // to an activity at that point.
        HomeActionGate.launch(fragment.requireActivity()) {
            AddressRouter.start(fragment.requireActivity(), 1)
        }
    }
}
