package codec.text

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import common.base.util.OnEventClickListener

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

    /** Adds the status bar's height to [view]'s top padding. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun bind(activity: Activity, view: View) {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }
}
