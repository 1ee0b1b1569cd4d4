/*
 * Every named entry point funnels into callSafe, which checks the activity at call time. A dropped
 * block is neither queued nor retried. The names differ only for their call sites.
 */
package base.core.common.module.helper

import android.app.Activity

/**
 * The schedule screens' action gate: each method runs its block only while the screen is still
 * alive (not finishing or destroyed), so a late tap does nothing.
 */
object ActivityAliveGate {

    fun <T : Activity> callSafe(activity: T, block: T.() -> Unit) {
        // Both checks are needed: isFinishing turns true once finish() is called, before onDestroy
        // makes isDestroyed true.
        if (!activity.isFinishing && !activity.isDestroyed) activity.block()
    }

    fun runAction(activity: Activity, block: () -> Unit) = callSafe(activity) { block() }
    fun showTimePicker(activity: Activity, action: () -> Unit) = callSafe(activity) { action() }
    fun runWithActivity(activity: Activity, block: () -> Unit) = callSafe(activity) { block() }
    fun withScheduleEditor(activity: Activity, block: () -> Unit) = callSafe(activity) { block() }
    fun request(activity: Activity, block: () -> Unit) = callSafe(activity) { block() }
    fun withActivity(activity: Activity, block: () -> Unit) = callSafe(activity) { block() }
    fun checkBeforeSave(activity: Activity, block: () -> Unit) = callSafe(activity) { block() }
    fun checkBeforeEdit(activity: Activity, block: () -> Unit) = callSafe(activity) { block() }
}
