/*
 * When clicked, hands SolarTermRowGate a callback that opens WebViewActivity on the record-query
 * page titled 备案, so nothing opens until the gate runs it. It implements
 * ClickUtils.OnEventClickListener rather than ClickGuard's interface.
 */
package com.jj.weather.pursuemonth.ui.trace

import core.utils.common.ClickUtils
import common.data.remote.api.client.SolarTermRowGate
import com.jj.weather.pursuemonth.ui.wb.WebViewActivity
internal class OpenBeianClickListener(private val fragment: TraceFragment) : ClickUtils.OnEventClickListener {
    override fun onEventClick() { // 备案信息
        val act = fragment.requireActivity()
        SolarTermRowGate.runAction(
        act
        ) {
        // Runs only from the runAction callback; requireContext throws if the fragment has
        // detached by then.
        WebViewActivity.start(fragment.requireContext(), "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案")
        }
    }
}
