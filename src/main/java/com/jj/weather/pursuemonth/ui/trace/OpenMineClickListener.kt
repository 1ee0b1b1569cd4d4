/*
 * Sends a click on the settings row through SolarTermRowGate, whose callback starts MineActivity
 * with Anko's internal helper. Like OpenBeianClickListener, it uses
 * ClickUtils.OnEventClickListener rather than ClickGuard's listener interface.
 */
package com.jj.weather.pursuemonth.ui.trace

import core.utils.common.ClickUtils
import com.jj.weather.pursuemonth.ui.mine.MineActivity
import org.jetbrains.anko.internals.AnkoInternals
import common.data.remote.api.client.SolarTermRowGate

internal class OpenMineClickListener(private val fragment: TraceFragment) : ClickUtils.OnEventClickListener {
    override fun onEventClick() {
        val act = fragment.requireActivity()
        SolarTermRowGate.runAction(
        act
        ) {
        // Starts MineActivity with no extras from the runAction callback; requireActivity is read
        // again there and throws if detached.
        AnkoInternals.internalStartActivity(fragment.requireActivity(), MineActivity::class.java, arrayOf())
        }
    }
}
