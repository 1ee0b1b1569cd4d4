/*
 * Runs the row's action immediately on the caller's thread, without any lifecycle check.
 */
package base.core.common.util.action

import android.app.Activity

/** The gate of the consent and account rows: runs the row's dialog action. */
object ConsentRowGate {
    fun runAction(activity: Activity, action: () -> Unit) = action()
}
