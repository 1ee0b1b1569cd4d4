/*
 * Asks NotificationManagerCompat on every call, so a change the user makes in settings is seen at
 * once.
 */
package core.feature.schedule.data.local.room.helper

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Reminders may pop up while the user allows this app's notifications. */
object RemindPopupChecker {
    fun canShowPopup(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
