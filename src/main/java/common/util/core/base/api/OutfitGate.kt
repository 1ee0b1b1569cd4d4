/*
 * Both gates test Fragment.isAdded at call time; a detached fragment drops the block without any
 * callback.
 */
package common.util.core.base.api

import androidx.fragment.app.Fragment

/** Gates of the outfit screen: each runs its block while the fragment is still shown. */
object OutfitGate {

    fun requireAccess(fragment: Fragment, block: () -> Unit) {
        if (fragment.isAdded) block()
    }

    fun performAction(fragment: Fragment, block: () -> Unit) = requireAccess(fragment, block)
}
