/*
 * Reacts to one private broadcast action by asking a live WidgetUpdateActivity to update. The
 * companion holds the single registered receiver, so register and unregister should be paired on
 * the same Context.
 */
package com.jj.weather.pursuemonth.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.fennorix.cncjjd.app.MainApplication
import common.activity.ActivityStack

class ClearActivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Intents with any other action, and null intents, are ignored.
        if (ACTION == intent?.action) {
            // Only updates while a WidgetUpdateActivity is alive; a null instance from
            // getInstance() is skipped.
            if (ActivityStack.isActivityAlive(MainApplication.holder, WidgetUpdateActivity::class.java)) {
                WidgetUpdateActivity.getInstance()?.update()
            }
        }
    }

    companion object {

        /**
         * Non-null exactly while a receiver is registered, which makes a repeated register call a
         * no-op.
         */
        private var INSTANCE: ClearActivityReceiver? = null

        private const val ACTION = "clearactivity_action"

        fun register(context: Context) {
            if (INSTANCE == null) {
                INSTANCE = ClearActivityReceiver()
                val intent = IntentFilter(ACTION)
                context.registerReceiver(INSTANCE, intent)
            }
        }

        fun unregister(context: Context) {
            // Calling this without a prior register does nothing. Clearing INSTANCE lets a later
            // register call run again.
            val receiver = INSTANCE
            if (receiver != null) {
                context.unregisterReceiver(receiver)
                INSTANCE = null
            }
        }
    }
}
