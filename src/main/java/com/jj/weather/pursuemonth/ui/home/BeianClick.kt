/*
 * A BeianLinkAction built around this click does the link's work, and HomeActionGate.request
 * receives it; the click's fragment property is public, so that action can reach it.
 */
package com.jj.weather.pursuemonth.ui.home

import common.core.util.helper.permission.HomeActionGate
import common.base.util.ClickGuard.EventClickListener

/** The 备案 link of a city page. */
class BeianClick(val fragment: CityWeatherFragment) : EventClickListener {

    override fun onEventClick() {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        val activity = fragment.requireActivity()
        HomeActionGate.request(activity, BeianLinkAction(this))
    }
}
