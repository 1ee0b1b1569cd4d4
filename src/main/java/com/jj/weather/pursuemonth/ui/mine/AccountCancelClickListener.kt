package com.jj.weather.pursuemonth.ui.mine

import base.core.common.util.action.ApiClient
import common.base.util.OnEventClickListener

/**
 * Hands the account-cancel dialog action to ApiClient.runAction with this activity.
 */
class AccountCancelClickListener(val activity: MineAgreementActivity) : OnEventClickListener.EventClickListener{
    override fun onEventClick() {
        ApiClient.runAction(activity, AccountCancelDialogAction(this))
    }
}
