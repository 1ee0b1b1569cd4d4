/*
 * Each onEventClick hands the activity and an OpenDetailedListAction built around this listener to
 * AgreementRowGate.decide.
 */
package com.jj.weather.pursuemonth.ui.mine

import common.base.util.ClickGuard
import codec.base.core.web.client.AgreementRowGate

// 收集个人信息明示清单
class DetailedListClick(val activity: MineAgreementActivity) : ClickGuard.EventClickListener {
    override fun onEventClick() {
        AgreementRowGate.decide(activity, OpenDetailedListAction(this))
    }
}
