/*
 * Its one shared instance forwards to StatusBarUtil.fitTitleLayout, which grows the view by the
 * status bar's height.
 */
package common.utils.core

import android.app.Activity
import android.view.View
import common.core.util.StatusBarUtil

/** Fits a screen's top view below the status bar (StatusBarUtil). */
class TitleBarFitter private constructor() {

    fun fitTitleBar(activity: Activity, view: View) = StatusBarUtil.fitTitleLayout(activity, view)

    companion object {
        val instance = TitleBarFitter()
    }
}
