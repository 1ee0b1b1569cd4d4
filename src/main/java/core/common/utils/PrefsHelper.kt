/*
 * All reads and writes go to the app_prefs file. put picks the typed editor call from the value's
 * runtime type, and the typed putters wrap it.
 */
package core.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.fennorix.cncjjd.app.MainApplication

/** The app's key/value settings, kept in one preferences file on the device. */
object PrefsHelper {

    /**
     * Fetched on each access; Android hands back the same cached instance for a given name.
     */
    private val prefs: SharedPreferences
        get() = MainApplication.holder.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /** Saves a Boolean, Int, Long, Float or String under [key]; null removes it. */
    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            // Types other than the listed four are stored by toString, so a Double 1.5 comes back
            // only through getString, as "1.5".
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk in the background; reads see the new value at once.
        editor.apply()
    }

    fun putString(key: String, value: String?) = put(key, value)

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    fun putInt(key: String, value: Int) = put(key, value)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun getInt(key: String): Int = prefs.getInt(key, 0)

    /** The agreement page URL saved under [key], empty when none is saved. */
    fun getAgreementUrl(key: String): String = getString(key) ?: ""

    /** Removes every saved setting. */
    fun clear() = prefs.edit().clear().apply()
}
