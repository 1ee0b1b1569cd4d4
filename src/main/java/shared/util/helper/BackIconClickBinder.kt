package shared.util.helper

import android.view.View
import common.base.util.ClickGuard as Clicks

/** Click binding of the clean result screen's back icon, guarded against double taps. */
object BackIconClickBinder {

    interface EventClickListener {
        fun onBackClick()
    }

    fun setClickListener(view: View, listener: EventClickListener) = Clicks.bindClick(view, object : Clicks.EventClickListener {
        override fun onEventClick() = listener.onBackClick()
    })
}
