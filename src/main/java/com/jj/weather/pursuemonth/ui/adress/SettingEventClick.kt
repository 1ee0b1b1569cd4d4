package com.jj.weather.pursuemonth.ui.adress

import codec.text.click.ClickHelper
import codec.util.base.common.api.CityManagerButtonGate
import com.umeng.analytics.MobclickAgent

class SettingEventClick(val activity: CityManagerActivity) : ClickHelper.OnEventClickListener {
    /**
     * 点击设置项
     */
    override fun onEventClick() {
        MobclickAgent.onEvent(activity, "setting")
        // The analytics event is recorded before CityManagerButtonGate handles the action.
        CityManagerButtonGate.handleAction(activity, OpenMineActivityAction(activity))
    }
}
