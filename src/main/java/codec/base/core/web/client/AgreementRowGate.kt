/*
 * Invokes the action straight away, with no lifecycle check on the activity.
 */
package codec.base.core.web.client

import android.app.Activity

/** The agreement rows' gate: runs the row's page-opening action. */
object AgreementRowGate {
    fun decide(activity: Activity, action: () -> Unit) = action()
}
