/*
 * Shows the static help layout; there are no views to bind and no data to load, so both setup
 * hooks stay empty.
 */
package com.jj.weather.pursuemonth.ui.mine

import android.os.Bundle
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity

/** The help page. */
class MineHelpActivity : YXBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_mine_help

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() {}
}
