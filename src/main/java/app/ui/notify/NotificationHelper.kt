/*
 * Holds a process-wide NotificationManager and NotificationCompat builder in shared mutable
 * fields, which initNotification fills from an Application; on Android O and newer it first
 * registers a low-importance channel, labelled with the app name, and binds the builder to it.
 */
package app.ui.notify

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.qq.e.R

object NotificationHelper {

    @JvmField
    var notificationManager: NotificationManager? = null

    @JvmField
    var builder: NotificationCompat.Builder? = null

    @JvmField
    var notification: Notification? = null

    @JvmField
    var remoteViews: RemoteViews? = null

    @JvmStatic
    fun initNotification(application: Application, id: Int? = 0, title: String? = null, iconId: Int? = null) {
        notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists does not add a duplicate, so repeated
            // init calls are harmless here.
            val channel = NotificationChannel(CHANNEL_ID, application.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            notificationManager!!.createNotificationChannel(channel)
            builder = NotificationCompat.Builder(application, CHANNEL_ID)
        } else builder = NotificationCompat.Builder(application)
    }

    private const val CHANNEL_ID = "Notifa"

}
