package com.jj.weather.pursuemonth.ui.mine

import base.core.common.util.action.ApiClient
import common.base.util.OnEventClickListener

class AgreementExitClickListener(val activity: MineAgreementActivity) : OnEventClickListener.EventClickListener{
    override fun onEventClick() {
        // Hands the privacy-revoke dialog action to ApiClient.runAction with this activity.
        ApiClient.runAction(activity, AgreementExitDialogAction(this))
    }
}
