/*
 * Hands the cancel-account click to AccountCancelDialogAction, passing itself so the action
 * reaches the activity through this listener's field.
 */
package com.jj.weather.pursuemonth.ui.mine

import base.core.common.util.action.ConsentRowGate
import common.base.util.ClickGuard

/**
 * Hands the account-cancel dialog action to ConsentRowGate.runAction with this activity.
 */
class AccountCancelClickListener(val activity: MineAgreementActivity) : ClickGuard.EventClickListener{
    override fun onEventClick() {
        ConsentRowGate.runAction(activity, AccountCancelDialogAction(this))
    }
}
