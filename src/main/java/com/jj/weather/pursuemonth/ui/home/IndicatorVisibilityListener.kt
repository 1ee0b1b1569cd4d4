package com.jj.weather.pursuemonth.ui.home

import androidx.fragment.app.FragmentActivity
import common.core.util.helper.permission.HomeActionGate as DialogUtils
import common.base.util.ClickGuard

class IndicatorVisibilityListener(val fragment: HomeFragment2) : ClickGuard.EventClickListener {
    override fun onEventClick() {
        // requireActivity throws if the fragment is not attached, so this click must only arrive
        // while it is.
        val activity: FragmentActivity = fragment.requireActivity()
        DialogUtils.showOptions(activity, HomeIndicatorClickAction(this))
    }
}
