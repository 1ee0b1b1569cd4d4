/*
 * Adapts the dialog's onClick listener to ClickGuard's listener, so dialog buttons get the same
 * 500 ms double-tap window.
 */
package common.ui.click

import android.view.View
import common.base.util.ClickGuard

/** Guarded clicks for dialog views. */
object DialogHelper {
    interface EventClickListener {
        fun onClick()
    }

    fun bindClick(view: View, listener: EventClickListener) =
        ClickGuard.bindClick(view, object : ClickGuard.EventClickListener {
            override fun onEventClick() = listener.onClick()
        })
}
