package com.jj.weather.pursuemonth.ui.turntable

import org.jetbrains.anko.startActivity
import common.base.util.ClickGuard
import common.lib.core.support.client.TurntableClickGate

/**
 * Describe: 点击跳转至第一页监听器
 */

class FirstPageClickListener(private val turntable: TurntableFragment) : ClickGuard.EventClickListener {
    override fun onEventClick() {
            // Opening the first page runs only when TurntableClickGate.checkAndRun executes this block.
            TurntableClickGate.checkAndRun(turntable){
                turntable.startActivity<FirstPageActivity>()
            }
    }
}
