/*
 * Wraps a no-argument function that opens the city manager through the listener's fragment.
 */
package com.jj.weather.pursuemonth.ui.home

/**
 * 处理指示器点击事件
 */
class OpenCityManagerAction(
    private val listener: CityManagerOptionsClickListener
) : () -> Unit {
    /**
     * 跳转城市管理
     */
    override fun invoke() {
        listener.fragment.toCityManager()
    }
}
