/*
 * Both extensions share one check: the block runs only while the activity is neither finishing nor
 * destroyed, and is otherwise dropped.
 */
package codec.tools.common.ext.activity

import androidx.fragment.app.FragmentActivity

/** Runs a click's action while this activity is alive. */
fun FragmentActivity.runClickAction(block: () -> Unit) {
    if (!isFinishing && !isDestroyed) block()
}

/** Runs a title change while this activity is alive. */
fun FragmentActivity.runModifyAction(block: () -> Unit) = runClickAction(block)
