/*
 * Makes a click open MineAgreementActivity, but only through SolarTermRowGate.runAction: the click
 * passes the fragment's activity and a callback, and the callback starts the screen with Anko's
 * internal helper. If the gate never invokes the callback, the click has no visible effect.
 */
package com.jj.weather.pursuemonth.ui.trace

import com.jj.weather.pursuemonth.ui.mine.MineAgreementActivity

import org.jetbrains.anko.internals.AnkoInternals

import common.data.remote.api.client.SolarTermRowGate
import common.base.util.ClickGuard

class OpenAgreementClickListener(private val fragment: TraceFragment) :
    ClickGuard.EventClickListener {

    /**
     * As with the other row listeners, the gate receives the activity resolved at click time.
     */
    override fun onEventClick() {
        val activity = fragment.requireActivity()
        SolarTermRowGate.runAction(activity) {
            // The activity is looked up again when the callback runs, so this throws if the
            // fragment has detached by then. No key-value pairs are passed.
            AnkoInternals.internalStartActivity(
                fragment.requireActivity(),
                MineAgreementActivity::class.java,
                arrayOf<Pair<String, Any?>>()
            )
        }
    }

}
