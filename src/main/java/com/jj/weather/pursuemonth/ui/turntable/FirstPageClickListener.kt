package com.jj.weather.pursuemonth.ui.turntable

import org.jetbrains.anko.startActivity
import common.base.util.OnEventClickListener
import common.lib.core.support.client.ApiClient

/**
 * Describe: 点击跳转至第一页监听器
 */

class FirstPageClickListener(private val turntable: TurntableFragment) : OnEventClickListener.EventClickListener {
    override fun onEventClick() {
            // Opening the first page runs only when ApiClient.checkAndRun executes this block.
            ApiClient.checkAndRun(turntable){
                turntable.startActivity<FirstPageActivity>()
            }
    }
}
