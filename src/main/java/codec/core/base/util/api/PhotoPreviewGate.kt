package codec.core.base.util.api

import android.app.Activity

/** Gates of the photo preview's actions: each runs its action while the screen is still shown. */
object PhotoPreviewGate {

    /** Page edits (rotate, crop); the app has no login, so only a closing screen stops them. */
    fun runWithLoginCheck(activity: Activity, block: () -> Unit) = runAfterDialog(activity, block)

    /** Retake and copy. */
    fun runAfterDialog(activity: Activity, block: () -> Unit) {
        if (!activity.isFinishing) block()
    }
}
