/*
 * Creates the activity's privacy-revoke dialog on first use, then reuses it, attaching a new
 * confirm callback each time before showing it.
 */
package com.jj.weather.pursuemonth.ui.mine

import com.app.dialog.PrivacyRevokeDialog

class AgreementExitDialogAction(val listener: AgreementExitClickListener) :
    () -> Unit {
    override fun invoke() {
        if (listener.activity.privacyRevokeDialog == null) {
            listener.activity.privacyRevokeDialog = PrivacyRevokeDialog(listener.activity)
        }
        // The callback reaches the activity back through this action's listener.
        listener.activity.privacyRevokeDialog!!.setConfirmListener(AgreementExitConfirmCallback(this))
        listener.activity.privacyRevokeDialog!!.show()
    }
}
