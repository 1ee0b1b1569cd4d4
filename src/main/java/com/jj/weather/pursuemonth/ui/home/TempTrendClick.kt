/*
 * Opens the temperature trend for the fragment's city when its forecast data holds at least one
 * day. The check runs at click time, but the confirm callback reads mojiData again with !! and
 * casts its forecast to MutableList. The list it passes is therefore whatever the fragment holds
 * when the user confirms.
 */
package com.jj.weather.pursuemonth.ui.home

import com.obmedor.cnbdjjd.pwjdjd.weather.MojiForecastBean
import common.base.util.ClickGuard
import common.core.util.helper.permission.HomeActionGate

/**
 * 预报点击：温度趋势
 */
class TempTrendClick(private val fragment: CityWeatherFragment) :  ClickGuard.EventClickListener {
    override fun onEventClick() {
        if (fragment.mojiData != null) {
            val forecast: List<MojiForecastBean>? = fragment.mojiData!!.forecast
            // Nothing opens when data is missing or the forecast list is empty.
            if (forecast != null && !forecast.isEmpty()) {
                HomeActionGate.showConfirm(fragment.requireActivity()) {
                    // Runs only after the user confirms; passes 0 and re-reads the forecast from
                    // the fragment then.
                    ForecastTrendActivity.startActivity(
                        fragment.requireActivity(), fragment.city, 0,
                        fragment.mojiData!!.forecast as MutableList<MojiForecastBean>
                    )
                }
            }
        }
    }
}
