/*
 * Resolves the hosting activity at click time and hands HomeActionGate.showOptions an
 * OpenCityManagerAction built around this click; the public fragment property is how that action
 * can reach the tab.
 */
package com.jj.weather.pursuemonth.ui.home

import androidx.fragment.app.FragmentActivity
import common.core.util.helper.permission.HomeActionGate
import common.base.util.ClickGuard

/** The city manager button once a city is saved: goes to the city manager through the options gate. */
class CityManagerOptionsClickListener(val fragment: WeatherTabFragment) : ClickGuard.EventClickListener {
    override fun onEventClick() {
        // requireActivity throws if the fragment is not attached, so this click must only arrive
        // while it is.
        val activity: FragmentActivity = fragment.requireActivity()
        HomeActionGate.showOptions(activity, OpenCityManagerAction(this))
    }
}
