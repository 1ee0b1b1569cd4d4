/*
 * All three gates share checkAndRun, which tests Fragment.isAdded at call time.
 */
package common.lib.core.support.client

import androidx.fragment.app.Fragment

/** Gates of the turntable screen's clicks: each runs its block while the screen is still shown. */
object TurntableClickGate {

    fun checkAndRun(turntable: Fragment, block: () -> Unit) {
        // A detached fragment drops the block silently, with no callback to the caller.
        if (turntable.isAdded) block()
    }

    fun checkAndPrompt(turntable: Fragment, block: () -> Unit) = checkAndRun(turntable, block)

    fun request(turntable: Fragment, block: () -> Unit) = checkAndRun(turntable, block)
}
