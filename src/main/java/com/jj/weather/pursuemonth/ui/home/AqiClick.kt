/*
 * The air-quality click only opens HomeActionGate's dialog with an empty callback, so this class
 * adds no action of its own.
 */
package com.jj.weather.pursuemonth.ui.home

import common.base.util.ClickGuard
import common.core.util.helper.permission.HomeActionGate

class AqiClick(private val fragment: CityWeatherFragment) :  ClickGuard.EventClickListener {
    override fun onEventClick() {
        // requireActivity throws if the fragment is detached when clicked.
        HomeActionGate.showDialog(fragment.requireActivity()) {
        }
    }
}
