/*
 * Writes debug-level messages to logcat under the tag city.
 */
package shared.base.util

import android.util.Log

/** Debug log of the city screens. */
object CityLog {

    fun log(msg: String) {
        Log.d("city", msg)
    }
}
