/*
 * Looks the channel up in KeyValueStore on every call; nothing is cached here.
 */
package common.core.util

import android.content.Context
import app.KeyValueStore.DecisionStore.KeyValueStore

/** The app's distribution channel, as saved under cpt_chl; empty when none is saved. */
object ChannelUtil {
    fun getChannel(context: Context): String = KeyValueStore.getString("cpt_chl") ?: ""
}
