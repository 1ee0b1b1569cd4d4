/*
 * Calls the action synchronously on the caller's thread; the activity is not checked.
 */
package common.data.remote.api.client

import android.app.Activity

/** Gate of the solar-term tab's rows: the row's action runs at once. */
object SolarTermRowGate {
    fun runAction(activity: Activity, action: () -> Unit) = action()
}
