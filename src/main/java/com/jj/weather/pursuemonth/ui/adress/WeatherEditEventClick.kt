/*
 * Handles a guarded click by logging an analytics event, then letting CityActionGate decide
 * whether CityManagerActivity enters edit mode.
 */
package com.jj.weather.pursuemonth.ui.adress

import android.view.View
import android.widget.ImageView
import com.jj.weather.pursuemonth.R
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import common.net.core.api.client.CityActionGate
import common.base.util.ClickGuard

class WeatherEditEventClick(
    private val activity: CityManagerActivity
) : ClickGuard.EventClickListener {

    override fun onEventClick() {
        MobclickAgent.onEvent(activity, "wxtq_bjcs")
        CityActionGate.runAction(activity) {
            activity.isEditMode = true
            activity.adapter.isEdit = true
            // Full refresh so every row rebinds with the adapter's new edit flag.
            activity.adapter.notifyDataSetChanged()
            activity.findViewById<ImageView>(R.id.okcddzz_yhqw).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.pver_tgqcnil).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.fhpvu_mpomx).visibility = View.VISIBLE
            // Turns on long-press drag for the list once edit mode is entered.
            activity.findViewById<SwipeRecyclerView>(R.id.dmfaqn_wukjsm_ynfosz).setLongPressDragEnabled(true)
        }
    }
}
