/*
 * Runs the block synchronously only while the activity is neither finishing nor destroyed;
 * otherwise the block is dropped.
 */
package sdk.support.core.core.client

import androidx.fragment.app.FragmentActivity

/** Gate of a confirmed choice: runs the block once the activity is still alive to show it. */
object ConfirmedChoiceGate {

    fun runWhenReady(activity: FragmentActivity, block: () -> Unit) {
        if (!activity.isFinishing && !activity.isDestroyed) block()
    }
}
