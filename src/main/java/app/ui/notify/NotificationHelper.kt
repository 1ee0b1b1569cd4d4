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
    var HOME_PAGE_CUT_KEY: NotificationManager? = null

    @JvmField
    var SET_THEME_KEY: NotificationCompat.Builder? = null

    @JvmField
    var getWeather: Notification? = null

    @JvmField
    var getProtocolConfig: RemoteViews? = null

    @JvmStatic
    fun initNotification(application: Application, id: Int? = 0, title: String? = null, iconId: Int? = null) {
        HOME_PAGE_CUT_KEY = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Android 8.0 and later drop notifications that have no channel, so the channel is created
        // first and the builder is tied to its id. Older releases use the builder without a
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance posts without sound. The channel shows the app name in system
            // settings.
            val channel = NotificationChannel(NOTIFA, application.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            HOME_PAGE_CUT_KEY!!.createNotificationChannel(channel)
            SET_THEME_KEY = NotificationCompat.Builder(application, NOTIFA)
        } else SET_THEME_KEY = NotificationCompat.Builder(application)
    }

    private const val NOTIFA = "Notifa"

}
