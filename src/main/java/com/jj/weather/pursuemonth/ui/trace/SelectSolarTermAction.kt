/*
 * Selects the tapped solar term and opens its page. Every term's selector is cleared, the one at
 * position is set, the grid is redrawn, and then SolarActivity starts with that term's jieqiid as
 * the extra. position is the adapter position passed on by SolarTermClickListener.
 */
package com.jj.weather.pursuemonth.ui.trace

import android.content.Intent
import com.jj.weather.pursuemonth.ui.trace.solar.SolarActivity

internal class SelectSolarTermAction (private val parent: SolarTermClickListener, private val position: Int) : () -> Unit {
    override fun invoke() {
        // 子页内state变更
        if (parent.fragment.adapter!!.data != null && parent.fragment.adapter!!.data.size > 0) {
        // Clear every selector so only the tapped row stays selected after the refresh.
        for (i in 0 until parent.fragment.adapter!!.data.size) {
        parent.fragment.adapter!!.data[i].selector = false
        }
        // Only one term has selector set after this, and resetState is what clears it again.
        parent.fragment.adapter!!.data[position].selector = true
        // Rebinds every row so that SolarTermAdapter.convert copies each new selector value into
        // the row's selected state.
        parent.fragment.adapter!!.notifyDataSetChanged()
        }
        // 子页跳转
        parent.fragment.startActivity(Intent(parent.fragment.requireActivity(), SolarActivity::class.java).putExtra("jieqiid", parent.fragment.adapter!!.data[position].jieqiid))
    }

}
