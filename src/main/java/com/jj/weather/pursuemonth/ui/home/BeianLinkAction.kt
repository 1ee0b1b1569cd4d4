/*
 * Acts as a no-argument callback that opens a fixed record-query URL in WebViewActivity, titled
 * 备案.
 */
package com.jj.weather.pursuemonth.ui.home

import com.jj.weather.pursuemonth.ui.wb.WebViewActivity

/**
 * 打开备案查询页面
 */
class BeianLinkAction(private val click: BeianClick) : () -> Unit {
    override fun invoke() {
        // requireContext throws when the fragment is detached, so invoke this only while it is
        // attached.
        WebViewActivity.start(click.fragment.requireContext(), "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案")
    }
}
