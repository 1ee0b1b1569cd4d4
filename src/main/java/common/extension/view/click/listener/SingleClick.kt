/*
 * Adapts a lambda to ClickGuard's listener, replacing any click listener already set on the view.
 */
package common.extension.view.click.listener

import android.view.View
import common.base.util.ClickGuard

/** Runs [onClick] on a click of this view, with the app's guard against double taps. */
fun View.onSingleClick(onClick: () -> Unit) = ClickGuard.bindClick(this, object : ClickGuard.EventClickListener {
    override fun onEventClick() = onClick()
})
