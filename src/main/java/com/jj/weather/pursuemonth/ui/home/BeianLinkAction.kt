package com.jj.weather.pursuemonth.ui.home

import com.jj.weather.pursuemonth.ui.wb.WebViewActivity as WebActivity

/** The action HomeEventClickHandler hands its gate (OnEventClickCallback). */
typealias OnEventClickCallback = BeianLinkAction

/**
 * 打开备案查询页面
 */
class BeianLinkAction(private val owner: HomeEventClickHandler) : () -> Unit {
    override fun invoke() {
        // Opens the record query page in an in-app web page titled 备案.
        WebActivity.start(owner.homeFragment.requireContext(), "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案")
    }
}
