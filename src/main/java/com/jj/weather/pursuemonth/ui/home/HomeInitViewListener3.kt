package com.jj.weather.pursuemonth.ui.home

import com.app.main.HomeActivity
import common.ui.page.action.util.ActivityActions
import common.base.util.OnEventClickListener.EventClickListener

/**
 * 点击事件监听器：刷新指示器
 */
class HomeInitViewListener3(private val fragment: HomeFragment2) : EventClickListener {
    override fun onEventClick() {
        // The cast throws ClassCastException unless the host is a HomeActivity; requireActivity
        // also throws when detached.
        ActivityActions.launch(fragment.requireActivity()) {
            (fragment.requireActivity() as HomeActivity).refreshIndicator()
        }
    }
}
