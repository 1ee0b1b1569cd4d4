package com.jj.weather.pursuemonth.ui.turntable

import common.net.core.base.api.ApiClient
import common.base.util.OnEventClickListener

/**
 * 事件抽奖事件监听
 */
class TurntableEventClickListener(private val owner: MDIDHJKGA) : OnEventClickListener.EventClickListener {

    override fun onEventClick() {
        // Every click sends its own RandomSpinAction request, and this listener is passed along.
        ApiClient.request(
            owner, RandomSpinAction(this)
        )
    }
}
