package common.net.core.api.client

import android.app.Activity

/** Gate of the city manager's actions; the app has no sign-in, so the action runs at once. */
object CityActionGate {

    fun checkLogin(activity: Activity, action: () -> Unit) = action()
}
