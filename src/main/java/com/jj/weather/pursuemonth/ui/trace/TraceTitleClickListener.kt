/*
 * Sends a title click through SolarTermRowGate.runAction with the fragment's activity and an empty
 * callback, so any effect comes from the gate itself.
 */
package com.jj.weather.pursuemonth.ui.trace

import common.data.remote.api.client.SolarTermRowGate
import common.base.util.ClickGuard

class TraceTitleClickListener(private val fragment: TraceFragment) :
    ClickGuard.EventClickListener {

    override fun onEventClick() {
        // requireActivity() throws IllegalStateException if the fragment is not attached to an
        // activity.
        val activity = fragment.requireActivity()
        SolarTermRowGate.runAction(activity) {
        }
    }

}
