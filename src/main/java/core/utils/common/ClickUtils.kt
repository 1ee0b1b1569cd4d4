/*
 * OnEventClickListener extends ClickGuard's listener, so it is passed straight through with the
 * 500 ms guard.
 */
package core.utils.common

import android.view.View
import common.base.util.ClickGuard
/** Guarded clicks through the app's one click helper. */
object ClickUtils {

    interface OnEventClickListener : ClickGuard.EventClickListener

    fun setOnEventClick(view: View, listener: OnEventClickListener) = ClickGuard.bindClick(view, listener)
}
