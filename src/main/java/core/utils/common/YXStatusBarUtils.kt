/*
 * Padding goes through ClickBinder.fitTitleBar, while the style is set directly on the window.
 */
package core.utils.common

import android.app.Activity
import android.graphics.Color
import android.view.View
import codec.text.ClickBinder

/** A screen drawn under a transparent status bar with dark icons, its top bar padded below it. */
object YXStatusBarUtils {

    fun setStatusBarPadding(activity: Activity, view: View) = ClickBinder.fitTitleBar(activity, view)

    fun applyStatusBarStyle(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        // Assigning these flags replaces any set before; LIGHT_STATUS_BAR gives the dark icons.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
