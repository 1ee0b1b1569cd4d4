package common.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.androidx.utils.PlateInsideActivityUtil

/**
 * The app's activities from creation to destruction; the application registers it at start. Each
 * new activity is handed on to the plate SDK's tracker too, which names the current one.
 */
object ActivityStack : Application.ActivityLifecycleCallbacks {

    private val activities = mutableListOf<Activity>()

    /** True while an activity of [type] is created and not yet destroyed. */
    fun isActivityAlive(context: Context, type: Class<*>) = activities.any { type.isInstance(it) }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
        PlateInsideActivityUtil.getInstance().addActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
