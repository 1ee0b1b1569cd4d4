package common.data.remote.api.client

import android.app.Activity

/** Gate of the solar-term tab's rows; the interstitial ad before them is not rebuilt, so the row's action runs at once. */
object SolarTermRowGate {
    fun showDialog(activity: Activity, action: () -> Unit) = action()
}
