/*
 * Each gate calls its action synchronously on the caller's thread, so code after a gate call
 * always runs after the action has finished.
 */
package common.core.util.helper.permission

import android.app.Activity
import android.view.View

/**
 * The gates of the home screens' actions (location check, confirm, dialog, launch, options): the
 * app asks nothing first, so each runs its action at once.
 */
object HomeActionGate {

    /**
     * The action runs whether or not the permission is held; nothing is asked of the system.
     */
    fun checkLocationPermission(activity: Activity, action: () -> Unit) = action()

    fun showConfirm(activity: Activity, action: () -> Unit) = action()

    fun showDialog(activity: Activity, action: () -> Unit) = action()

    fun request(activity: Activity, action: () -> Unit) = action()

    fun launch(activity: Activity, action: () -> Unit) = action()

    fun showOptions(activity: Activity, action: () -> Unit) = action()

    /** Points new notices out at [anchor]; the app has none to announce. */
    fun showNewNotify(activity: Activity, anchor: View) {}
}
