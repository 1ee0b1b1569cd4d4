package com.jj.weather.pursuemonth.ui.trace

import core.utils.common.ClickUtils
import common.data.remote.api.client.ApiClient

internal class ResetSelectionClickListener(private val fragment: TraceFragment) : ClickUtils.OnEventClickListener {
    override fun onEventClick() {
        // requireActivity throws IllegalStateException if the fragment is detached.
        val act = fragment.requireActivity()
        ApiClient.showDialog(
        act
        ) {
        // Runs only inside the showDialog callback, not on the click.
        fragment.resetState()
        }
    }
}
