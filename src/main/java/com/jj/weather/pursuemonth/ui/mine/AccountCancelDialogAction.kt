/*
 * Shows the account-cancel dialog, creating it only when the activity's field is null.
 */
package com.jj.weather.pursuemonth.ui.mine

import com.app.dialog.AccountCancelDialog

class AccountCancelDialogAction(val listener: AccountCancelClickListener) :
    () -> Unit {
    override fun invoke() {
        // The dialog is built once and kept on the activity, so later clicks reuse it.
        if (listener.activity.accountCancelDialog == null) {
            listener.activity.accountCancelDialog = AccountCancelDialog(listener.activity, 0)
        }
        // The listener is set again on every open.
        listener.activity.accountCancelDialog!!.setConfirmListener {
            // Confirming only clears settings and databases here; it neither finishes the activity
            // nor ends the process.
            listener.activity.getUserInfo().clearUserInfo()
        }
        listener.activity.accountCancelDialog!!.show()
    }
}
