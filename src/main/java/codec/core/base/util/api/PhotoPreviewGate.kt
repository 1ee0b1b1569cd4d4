/*
 * Both entry points reduce to one isFinishing check. Unlike ActivityAliveGate, isDestroyed is not
 * checked, so only a finishing screen drops the block.
 */
package codec.core.base.util.api

import android.app.Activity

/** Gates of the photo preview's actions: each runs its action while the screen is still shown. */
object PhotoPreviewGate {

    /** Page edits (rotate, crop); only a closing screen stops them. */
    fun runPageEdit(activity: Activity, block: () -> Unit) = runWhileShown(activity, block)

    /** Retake and copy. */
    fun runWhileShown(activity: Activity, block: () -> Unit) {
        if (!activity.isFinishing) block()
    }
}
