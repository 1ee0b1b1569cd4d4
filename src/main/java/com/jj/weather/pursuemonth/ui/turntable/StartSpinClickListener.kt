/*
 * A turntable click passes through TurntableClickGate twice. onEventClick hands the gate a
 * RandomSpinAction, and when that action runs it calls spin, which draws the random segment only
 * inside the gate's checkAndRun callback. The wheel view is looked up on the fragment at that
 * moment and spun to the drawn index.
 */
package com.jj.weather.pursuemonth.ui.turntable

import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.turntable.view.TurntableWheelView
import java.util.Random
import common.base.util.ClickGuard
import common.lib.core.support.client.TurntableClickGate

/**
 * Describe:转盘点击事件监听 点击幸运转盘开始转动
 * 事件抽奖事件监听
 */

class StartSpinClickListener(private val turntable: TurntableFragment) : ClickGuard.EventClickListener {

    override fun onEventClick() {
        // Every click sends its own RandomSpinAction request, and this listener is passed along.
        TurntableClickGate.request(
            turntable, RandomSpinAction(this)
        )
    }

    /** Spins the wheel to a random one of its 6 segments. */
    fun spin() {
        // A second gate check is made when the spin actually runs, separate from the request made
        // on click.
        TurntableClickGate.checkAndRun(turntable) {
            // nextInt(COUNT) returns 0..5, so index is always 1..6. For example, 0 becomes 1 and 5
            // becomes 6.
            val index = Random().nextInt(TurntableWheelView.COUNT) + 1
            turntable.findViewById<TurntableWheelView>(R.id.wheel_sv_turntable).spinTo(index)
        }
    }
}
