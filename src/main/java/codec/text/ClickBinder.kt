/*
 * Adapts the local EventClickListener to ClickGuard's listener, so screens bind clicks without
 * importing ClickGuard. Also forwards title-bar fitting to StatusBarUtil.
 */
package codec.text

import android.app.Activity
import android.view.View
import common.base.util.ClickGuard
import common.core.util.StatusBarUtil

/** Binds guarded clicks to views, and pads a screen's top bar below the status bar. */
object ClickBinder {

    /** Receives a click that is not a double tap. */
    abstract class EventClickListener {
        abstract fun onClick()
    }

    fun bind(view: View, listener: EventClickListener) {
        // Each bind wraps listener in a new ClickGuard listener object whose onEventClick calls
        // listener.onClick.
        ClickGuard.bindClick(view, object : ClickGuard.EventClickListener {
            override fun onEventClick() = listener.onClick()
        })
    }

    /** Fits [view], a screen's top bar, below the status bar. */
    fun fitTitleBar(activity: Activity, view: View) = StatusBarUtil.fitTitleLayout(activity, view)
}
