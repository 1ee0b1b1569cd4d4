/*
 * Scans the running processes for one whose name equals the package name and whose importance is
 * foreground; a null process list counts as empty and gives false.
 */
package core.common.utils

import android.app.ActivityManager
import android.content.Context

/** Whether this app's process is the one the user sees now. */
object ForegroundChecker {
    fun isForeground(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses.orEmpty().any {
            it.processName == context.packageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }
}
