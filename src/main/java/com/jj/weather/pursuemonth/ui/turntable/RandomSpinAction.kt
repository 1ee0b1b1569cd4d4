/*
 * Wraps StartSpinClickListener.spin as a no-argument function, so that TurntableClickGate.request
 * can hold it and run it later.
 */
package com.jj.weather.pursuemonth.ui.turntable

/** The spin a turntable click requests: spins the wheel of [listener]'s screen. */
class RandomSpinAction(private val listener: StartSpinClickListener) : () -> Unit {
    override fun invoke() = listener.spin()
}
