package com.jj.weather.pursuemonth.ui.home

import common.base.util.OnEventClickListener as DialogHelper
import common.core.util.helper.permission.ApiClient

class AqiClick(private val fragment: CityWeatherFragment) :  DialogHelper.EventClickListener {
    override fun onEventClick() {
        // requireActivity throws if the fragment is detached when clicked.
        ApiClient.showDialog(fragment.requireActivity()) {
        }
    }
}
