package common.ui.click

import android.view.View
import common.base.util.OnEventClickListener

/** Guarded clicks for dialog views. */
object DialogHelper {
    interface EventClickListener {
        fun onClick()
    }

    fun bindClick(view: View, listener: EventClickListener) =
        OnEventClickListener.bindClick(view, object : OnEventClickListener.EventClickListener {
            override fun onEventClick() = listener.onClick()
        })
}
