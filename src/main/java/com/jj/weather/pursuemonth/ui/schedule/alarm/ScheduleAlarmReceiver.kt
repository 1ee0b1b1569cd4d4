/*
 * Shows a reminder when a schedule's alarm broadcast arrives. It looks up the schedule named by
 * the intent's "schedule_id" extra on the IO dispatcher and goes on only if the schedule is not
 * done and its status is null or non-zero. It then re-arms repeating schedules and builds a
 * date/time text. If the app is in the foreground and an activity is current, a
 * MRScheduleRemindDialog opens over that activity; otherwise, when RemindPopupChecker allows it,
 * showActionNotification posts a notification. Any exception in the coroutine is logged, and that
 * reminder is dropped.
 */
package com.jj.weather.pursuemonth.ui.schedule.alarm

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
import com.androidx.utils.PlateInsideActivityUtil
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.schedule.dao.AppDatabase
import com.jj.weather.pursuemonth.ui.schedule.dialog.MRScheduleRemindDialog
import com.weather.main.main.ui.schedule.main.ScheduleAlarmHelper
import core.common.utils.ForegroundChecker
import core.common.utils.PrefsHelper
import core.feature.schedule.data.local.room.helper.RemindPopupChecker
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 日程定时提醒
 */
class ScheduleAlarmReceiver : BroadcastReceiver() {
    /**
     * Replaced on every notification, so it only ever holds the builder for the latest one.
     */
    private var builder: NotificationCompat.Builder? = null

    /**
     * Pads to two digits, so hour 9 and minute 5 become "09:05".
     */
    private var decimalFormat = DecimalFormat("00")
    private var scheduleRemindDialog: MRScheduleRemindDialog? = null

    @SuppressLint("NewApi")
    override fun onReceive(context: Context, intent: Intent) {
        Log.e("AlarmReceiver", "SCHEDULE_ID")
        // The lookup runs in a new coroutine that is not tied to the receiver, so onReceive
        // returns before the schedule is read.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val scheduleDao = AppDatabase.getInstance().scheduleDao()

                // A missing extra gives -1, which is passed to findById as it is.
                val scheduleId=intent.getIntExtra("schedule_id",-1)
                val schedule=scheduleDao.findById(scheduleId)

                // Only a status of exactly 0 blocks the reminder; a null status counts as active.
                if (schedule!=null&&(schedule.status==null||schedule.status!=0)&&!schedule.isDone){
                    // A daily or weekly schedule gets its next alarm, as the saves set it.
                    if (schedule.repeatTimes == 1 || schedule.repeatTimes == 2) ScheduleAlarmHelper.scheduleReminder(schedule)
                    // An all-day schedule shows its date only, a timed one its date and zero-padded
                    // start time.
                    var timeText=
                        if (!schedule.allDay){
                            val date= SimpleDateFormat("yyyy年MM月dd日").format(schedule.date)
                            // A timed schedule must have an hour and a minute; if either is null,
                            // !! throws, the catch below logs it, and no reminder is shown.
                            val hour=decimalFormat.format(schedule.hour!!.toInt())
                            val minute=decimalFormat.format(schedule.minute!!.toInt())
                            "$date $hour:$minute"
                        }else{
                            SimpleDateFormat("yyyy年MM月dd日").format(schedule.date)
                        }
                    if (ForegroundChecker.isForeground(context)) {
                        // Foreground with no current activity falls back to the notification path,
                        // which is gated by the same popup check as the background path.
                        if (PlateInsideActivityUtil.getInstance().currentActivity()==null){
                            if (RemindPopupChecker.canShowPopup(context)) {
                                showActionNotification(context, "您有1条提醒，日程即将开始",timeText)
                            }
                        }else{
                            // The dialog is shown on the tracked current activity; the cast on the
                            // next line throws if that activity is not a FragmentActivity, and the
                            // catch block then drops the reminder.
                            scheduleRemindDialog= MRScheduleRemindDialog(PlateInsideActivityUtil.getInstance().currentActivity(),schedule)
                            scheduleRemindDialog?.show((PlateInsideActivityUtil.getInstance().currentActivity() as FragmentActivity).getSupportFragmentManager(), "remind");
                        }
                    } else {
                        if (RemindPopupChecker.canShowPopup(context)) {
                            showActionNotification(context, "您有1条提醒，日程即将开始",timeText)
                        }
                    }
                }
            }catch (e:Exception){
                Log.e("AlarmReceiver", "reminder not shown", e)
            }
        }



    }



    private fun showActionNotification(context: Context, message: String,times:String="00:00") {
        // 通知 id 在 12~1001 之间循环递增
        var notificationId = PrefsHelper.getInt("notifi_action_id")

        // Stored 0 or 1001 becomes 12, and stored 1000 becomes 1001. Each new reminder takes the
        // next id, so it does not replace earlier ones until the ids wrap.
        if (notificationId < 12 || notificationId > 1000) {
            notificationId = 12
        }else{
            notificationId+=1
        }
        PrefsHelper.putInt("notifi_action_id", notificationId)

        val remoteViews = RemoteViews(context.packageName, R.layout.notification_push_action)
        val homeIntent = Intent(context, HomeActivity::class.java)
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP) // 添加标志

        // The notification id doubles as the request code, which keeps the PendingIntent of each
        // notification separate.
        val pendingIntent = PendingIntent.getActivity(context, notificationId, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        remoteViews.setTextViewText(R.id.notification_push_action_message, message)
        remoteViews.setTextViewText(R.id.notification_push_action_time,times)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // From Android O a channel is required; the "Notifa" channel is registered again on every
        // call, before the builder uses it.
        builder = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = NotificationChannel("Notifa", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)

            // The channel plays no sound.
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)

            NotificationCompat.Builder(context, "Notifa")
        } else {
            NotificationCompat.Builder(context)
        }

        // Tapping opens HomeActivity with NEW_TASK and CLEAR_TOP, and auto-cancel then removes the
        // notification.
        builder!!.setSmallIcon(R.mipmap.icon_logo)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.icon_logo))
            .setContent(remoteViews)
            .setContentIntent(pendingIntent)
            .setPriority(Notification.PRIORITY_MAX)
            .setAutoCancel(true)
            .build().also { notification ->
                notificationManager.notify(notificationId, notification)
            }
    }
}
