/*
 * Handles the home tab's city manager button: HomeActionGate.launch receives a lambda, and only
 * that lambda calls the fragment's toCityManager.
 */
package com.jj.weather.pursuemonth.ui.home

import common.core.util.helper.permission.HomeActionGate
import common.base.util.ClickGuard.EventClickListener

/**
 * 点击事件监听器：跳转城市管理
 */
class CityManagerClickListener(private val fragment: WeatherTabFragment) : EventClickListener {
    override fun onEventClick() {
        // requireActivity throws when detached.
        HomeActionGate.launch(fragment.requireActivity()) {
            fragment.toCityManager()
        }
    }
}
