/*
 * Opens the rain trend for the fragment's city when its forecast data holds at least one day. The
 * click first checks mojiData and its forecast list, then asks HomeActionGate.showConfirm for
 * confirmation. Only the confirm callback starts ForecastTrendActivity, with type 1.
 */
package com.jj.weather.pursuemonth.ui.home

import com.obmedor.cnbdjjd.pwjdjd.weather.MojiForecastBean
import common.base.util.ClickGuard
import common.core.util.helper.permission.HomeActionGate

/**
 * 预报点击：降水趋势
 */
class RainTrendClick(private val fragment: CityWeatherFragment) :  ClickGuard.EventClickListener {
    override fun onEventClick() {
        if (fragment.mojiData != null) {
            val forecast: List<MojiForecastBean>? = fragment.mojiData!!.forecast
            // Nothing opens when data is missing or the forecast list is empty.
            if (forecast != null && !forecast.isEmpty()) {
                HomeActionGate.showConfirm(fragment.requireActivity()) {
                    // Same as TempTrendClick, but passes 1 instead of 0 after confirmation.
                    ForecastTrendActivity.startActivity(
                        fragment.requireActivity(), fragment.city, 1,
                        fragment.mojiData!!.forecast as MutableList<MojiForecastBean>
                    )
                }
            }
        }
    }
}
