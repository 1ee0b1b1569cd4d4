package com.jj.weather.pursuemonth.ui.home

import common.base.util.ClickGuard as DialogHelper
import common.core.util.helper.permission.HomeActionGate

class AqiClick(private val fragment: CityWeatherFragment) :  DialogHelper.EventClickListener {
    override fun onEventClick() {
        // requireActivity throws if the fragment is detached when clicked.
        HomeActionGate.showDialog(fragment.requireActivity()) {
        }
    }
}
