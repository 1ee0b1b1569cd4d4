/*
 * One stateless instance serves every caller, so no new lambda object is created per use.
 */
package com.jj.weather.pursuemonth.ui.schedule.dialog

/**
 * Invoking this object has no effect; it fills a () -> Unit slot.
 */
object NoopAction : () -> Unit {
    override fun invoke() {
        // No action.
    }
}
