package com.jj.weather.pursuemonth.ui.home

import com.jj.weather.pursuemonth.ui.adress.AddressRouter
import common.core.util.helper.permission.ApiClient as ActivityActions
import common.base.util.OnEventClickListener.EventClickListener

/**
 * 点击事件监听器：打开地址页面
 */
class HomeInitViewListener1(private val fragment: WeatherTabFragment) : EventClickListener {
    /**
     * requireActivity throws IllegalStateException when the fragment is detached, so this click
     * must arrive while it is attached.
     */
    override fun onEventClick() {
        ActivityActions.launch(fragment.requireActivity()) {
            AddressRouter.open(fragment.requireActivity(), 1)
        }
    }
}
