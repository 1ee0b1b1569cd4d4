/*
 * Forwards each click to AgreementRowGate.decide with the activity and an OpenSdkListAction that
 * holds this listener.
 */
package com.jj.weather.pursuemonth.ui.mine

import common.base.util.ClickGuard
import codec.base.core.web.client.AgreementRowGate

// sdk列表
class SdkListClick(val activity: MineAgreementActivity) : ClickGuard.EventClickListener {
    override fun onEventClick() {
        AgreementRowGate.decide(activity, OpenSdkListAction(this))
    }
}
