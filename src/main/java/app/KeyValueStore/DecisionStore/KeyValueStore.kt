/*
 * Looks a key up through PrefsHelper; the result may be null.
 */
package app.KeyValueStore.DecisionStore

import core.common.utils.PrefsHelper

/** Read access to the app's saved settings. */
object KeyValueStore {
    fun getString(key: String): String? = PrefsHelper.getString(key)
}
