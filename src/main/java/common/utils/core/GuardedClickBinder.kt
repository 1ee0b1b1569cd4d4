/*
 * The shared instance adapts onClick listeners to ClickGuard.bindClick, so each bound view passes
 * at most one click per 500 ms. Binding replaces the view's earlier click listener.
 */
package common.utils.core

import android.view.View

/** Binds guarded clicks (common.base.util.ClickGuard) to listeners of the onClick shape. */
class GuardedClickBinder private constructor() {

    interface EventClickListener {
        fun onClick()
    }

    fun bindClick(view: View, listener: EventClickListener) =
        common.base.util.ClickGuard.bindClick(view, object : common.base.util.ClickGuard.EventClickListener {
            override fun onEventClick() = listener.onClick()
        })

    companion object {
        val instance = GuardedClickBinder()
    }
}
