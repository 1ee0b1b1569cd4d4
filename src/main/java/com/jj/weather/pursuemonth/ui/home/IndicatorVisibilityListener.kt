package com.jj.weather.pursuemonth.ui.home

import androidx.fragment.app.FragmentActivity
import common.core.util.helper.permission.ApiClient as DialogUtils
import common.base.util.OnEventClickListener

class IndicatorVisibilityListener(val fragment: WeatherTabFragment) : OnEventClickListener.EventClickListener {
    override fun onEventClick() {
        // requireActivity throws if the fragment is not attached, so this click must only arrive
        // while it is.
        val activity: FragmentActivity = fragment.requireActivity()
        DialogUtils.showOptions(activity, HomeIndicatorClickAction(this))
    }
}
