/*
 * Wraps a view's click listener so that clicks reach an EventClickListener at most once per delay
 * window.
 */
package common.base.util

import android.os.SystemClock
import android.view.View

/** Click binding for the app's views, with a guard against double taps. */
object ClickGuard {

    /** Receives a guarded click. */
    interface EventClickListener {
        fun onEventClick()
    }

    fun bindClick(view: View, listener: EventClickListener) = bindClickWithDelay(view, listener, 500L)

    /** Clicks on [view] within [delayMs] of the last one it passed on are ignored. */
    fun bindClickWithDelay(view: View, listener: EventClickListener, delayMs: Long) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // With 500 ms, taps at 1000, 1300 and 1600 ms pass the first and the third; last
            // starts at 0, so the first tap always passes.
            if (last == 0L || now - last >= delayMs) {
                last = now
                listener.onEventClick()
            }
        }
    }
}
