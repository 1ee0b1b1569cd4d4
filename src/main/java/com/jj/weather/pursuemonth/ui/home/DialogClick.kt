package com.jj.weather.pursuemonth.ui.home

import shared.widget.DecisionStore.DialogHelper
import shared.module.DecisionStore.DecisionStore.dialog.ApiClient

class DialogClick(private val fragment: HomeFragment) :  DialogHelper.EventClickListener {
    override fun onEventClick() {
        // requireActivity throws if the fragment is detached when clicked.
        ApiClient.showDialog(fragment.requireActivity()) {
        }
    }
}
