package com.jj.weather.pursuemonth.ui.schedule.dialog

/**
 * Invoking this object has no effect; it fills a () -> Unit slot.
 */
object BottomScheduleCreateDialogInitView3OnEventClick1 : () -> Unit {
    override fun invoke() {
        // No action.
    }
}
