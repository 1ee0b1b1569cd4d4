/*
 * Routes a click to fragment.resetState through SolarTermRowGate, so the solar-term selection is
 * cleared only if the gate runs the callback.
 */
package com.jj.weather.pursuemonth.ui.trace

import core.utils.common.ClickUtils
import common.data.remote.api.client.SolarTermRowGate

internal class ResetSelectionClickListener(private val fragment: TraceFragment) : ClickUtils.OnEventClickListener {
    override fun onEventClick() {
        // requireActivity throws IllegalStateException if the fragment is detached.
        val act = fragment.requireActivity()
        SolarTermRowGate.runAction(
        act
        ) {
        // Runs only inside the runAction callback, not on the click.
        fragment.resetState()
        }
    }
}
