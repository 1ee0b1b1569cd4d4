/*
 * Adapts the dialog's confirm callback: it follows action, then listener, then activity, and calls
 * revokeAgreement, which clears data and ends the process.
 */
package com.jj.weather.pursuemonth.ui.mine

import com.app.dialog.AccountCancelDialog

class AccountCancelConfirmCallback(val action: AccountCancelDialogAction) : AccountCancelDialog.ConfirmListener {
    override fun onConfirm() {
        // Revocation itself is done in the activity; this only forwards the confirm.
        action.listener.activity.revokeAgreement()
    }
}
