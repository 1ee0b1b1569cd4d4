/*
 * Returns the device maker as Build.MANUFACTURER reports it.
 */
package app.KeyValueStore.DecisionStore

import android.os.Build

/** The device the app runs on. */
object DeviceInfo {
    fun getManufacturer(): String = Build.MANUFACTURER
}
