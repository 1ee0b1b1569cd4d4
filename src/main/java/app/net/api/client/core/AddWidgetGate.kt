/*
 * Invokes the supplied action at once on the calling thread and returns what it returns.
 */
package app.net.api.client.core

import androidx.fragment.app.Fragment

/** The gate of the mine tab's add-widget buttons: runs the button's action. */
object AddWidgetGate {
    fun runAction(fragment: Fragment, action: () -> Unit) = action()
}
