/*
 * Drops the block when the fragment is not added. isAdded is checked at call time, so late clicks
 * do nothing.
 */
package base.network.core.client.request

import androidx.fragment.app.Fragment

/** Gate of a click on a fragment's view: runs the block while the fragment is still shown. */
object ShownFragmentClickGate {

    fun runWithClick(fragment: Fragment, block: () -> Unit) {
        if (fragment.isAdded) block()
    }
}
