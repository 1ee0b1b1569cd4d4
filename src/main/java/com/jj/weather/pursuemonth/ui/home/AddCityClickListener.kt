/*
 * Routes the add-city button through HomeActionGate.launch, so the add page opens only from the
 * gate's lambda.
 */
package com.jj.weather.pursuemonth.ui.home

import com.jj.weather.pursuemonth.ui.adress.AddressRouter
import common.core.util.helper.permission.HomeActionGate
import common.base.util.ClickGuard.EventClickListener

/**
 * 添加城市按钮：打开地址页面
 */
class AddCityClickListener(private val fragment: WeatherTabFragment) : EventClickListener {
    /**
     * requireActivity throws IllegalStateException when the fragment is detached, so this click
     * must arrive while it is attached.
     */
    override fun onEventClick() {
        HomeActionGate.launch(fragment.requireActivity()) {
            // Mode 1 marks the page as opened from home, so picking a city does not start
            // HomeActivity again.
            AddressRouter.start(fragment.requireActivity(), 1)
        }
    }
}
