/*
 * Every fitting alias reaches ImmersionBar.setTitleBar through fitTitleLayout, and both
 * icon-colour calls end in one ImmersionBar chain initialised for the activity.
 */
package common.core.util

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/** Fits the screens' title bars under the status bar and sets its icon colour (through ImmersionBar). */
object StatusBarUtil {

    /** Grows [title] by the status bar's height so its content sits below the status bar. */
    fun fitTitleLayout(activity: Activity, title: View) = ImmersionBar.setTitleBar(activity, title)

    /** Dark status-bar icons when [dark], light ones otherwise. */
    fun setDarkMode(activity: Activity, dark: Boolean) = ImmersionBar.with(activity).statusBarDarkFont(dark).init()

    /**
     * Alias of fitTitleLayout, as are applyTopPadding and setupToolbar.
     */
    fun fitTitleBar(activity: Activity, title: View) = fitTitleLayout(activity, title)

    /**
     * Passes [light] on unchanged as the dark flag, so true gives dark status-bar icons.
     */
    fun setLightMode(activity: Activity, light: Boolean) = setDarkMode(activity, light)

    fun applyTopPadding(activity: Activity, view: View) = fitTitleLayout(activity, view)

    fun setupToolbar(activity: Activity, toolbar: View) = fitTitleLayout(activity, toolbar)
}
