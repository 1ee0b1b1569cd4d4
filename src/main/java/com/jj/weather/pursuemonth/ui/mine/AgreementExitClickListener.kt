package com.jj.weather.pursuemonth.ui.mine

import base.core.common.util.action.ConsentRowGate
import common.base.util.ClickGuard

class AgreementExitClickListener(val activity: MineAgreementActivity) : ClickGuard.EventClickListener{
    override fun onEventClick() {
        // Hands the privacy-revoke dialog action to ConsentRowGate.runAction with this activity.
        ConsentRowGate.runAction(activity, AgreementExitDialogAction(this))
    }
}
