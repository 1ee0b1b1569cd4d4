package core.utils.common

import android.view.View
import common.base.util.ClickGuard as AppClicks

/** Guarded clicks through the app's one click helper. */
object ClickUtils {

    interface OnEventClickListener : AppClicks.EventClickListener

    fun setOnEventClick(view: View, listener: OnEventClickListener) = AppClicks.bindClick(view, listener)
}
