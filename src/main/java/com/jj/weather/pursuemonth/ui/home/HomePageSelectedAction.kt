/*
 * Singleton function object; calling it runs activate, whose empty body does nothing.
 */
package com.jj.weather.pursuemonth.ui.home

/**
 * ViewPager页面选择变化时执行的空操作
 */
object HomePageSelectedAction : () -> Unit {
    override fun invoke() {
        activate()
    }

    fun activate() {
    }
}
