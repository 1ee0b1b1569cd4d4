/*
 * Adapts the onBackClick listener to ClickGuard, so the back icon passes at most one tap per 500
 * ms.
 */
package shared.util.helper

import android.view.View
import common.base.util.ClickGuard
/** Click binding of the clean result screen's back icon, guarded against double taps. */
object BackIconClickBinder {

    interface EventClickListener {
        fun onBackClick()
    }

    fun setClickListener(view: View, listener: EventClickListener) = ClickGuard.bindClick(view, object : ClickGuard.EventClickListener {
        override fun onEventClick() = listener.onBackClick()
    })
}
