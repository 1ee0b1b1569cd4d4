/*
 * Calls the action synchronously, without checking the activity's state.
 */
package common.net.core.api.client

import android.app.Activity

/** Gate of the city manager's actions: the action runs at once. */
object CityActionGate {

    fun runAction(activity: Activity, action: () -> Unit) = action()
}
