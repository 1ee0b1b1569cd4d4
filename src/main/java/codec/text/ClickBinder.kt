package codec.text

import android.app.Activity
import android.view.View
import common.base.util.OnEventClickListener
import common.core.util.StatusBarUtil

/** Binds guarded clicks to views, and pads a screen's top bar below the status bar. */
object ClickBinder {

    /** Receives a click that is not a double tap. */
    abstract class EventClickListener {
        abstract fun onClick()
    }

    fun bind(view: View, listener: EventClickListener) {
        OnEventClickListener.bindClick(view, object : OnEventClickListener.EventClickListener {
            override fun onEventClick() = listener.onClick()
        })
    }

    /** Fits [view] below the status bar (StatusBarUtil, through ImmersionBar). */
    fun bind(activity: Activity, view: View) = StatusBarUtil.fitTitleLayout(activity, view)
}
