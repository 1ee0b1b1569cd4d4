package com.jj.weather.pursuemonth.ui.home

import common.base.util.ClickGuard as DialogHelper
import common.core.util.helper.permission.HomeActionGate

class DialogClick(private val fragment: HomeFragment) :  DialogHelper.EventClickListener {
    override fun onEventClick() {
        // requireActivity throws if the fragment is detached when clicked.
        HomeActionGate.showDialog(fragment.requireActivity()) {
        }
    }
}
