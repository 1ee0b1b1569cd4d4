package com.jj.weather.pursuemonth.ui.home

import com.app.main.HomeActivity

/**
 * 处理指示器点击事件
 */
class HomeIndicatorClickAction(
    private val listener: IndicatorVisibilityListener
) : () -> Unit {
    /**
     * Throws ClassCastException unless the listener's fragment is hosted by a HomeActivity.
     */
    override fun invoke() {
        (listener.fragment.requireActivity() as HomeActivity).refreshIndicator()
    }
}
