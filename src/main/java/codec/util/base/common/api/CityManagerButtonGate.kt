/*
 * Runs the button's action immediately on the caller's thread, with no lifecycle check.
 */
package codec.util.base.common.api

import android.app.Activity

/** Gate of the city manager's settings and feedback buttons: the action runs at once. */
object CityManagerButtonGate {

    fun handleAction(activity: Activity, action: () -> Unit) = action()
}
