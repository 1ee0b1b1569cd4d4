/*
 * Handles a guarded click on the turntable screen by opening SecondPageActivity, which starts only
 * when TurntableClickGate.checkAndRun executes the block it is given.
 */
package com.jj.weather.pursuemonth.ui.turntable

import org.jetbrains.anko.startActivity
import common.base.util.ClickGuard
import common.lib.core.support.client.TurntableClickGate

/**
 * Describe: 点击跳转至第二页监听器
 */

class SecondPageClickListener(private val turntable: TurntableFragment) : ClickGuard.EventClickListener {
    override fun onEventClick() {
            TurntableClickGate.checkAndRun(turntable){
                turntable.startActivity<SecondPageActivity>()
            }
    }
}
