/*
 * Posts the same CityEvent as the hot-city runnable (the cityId tagged "city_select" on the
 * default EventBus), but CityManagerActivity runs it at once, with no delay.
 */
package com.jj.weather.pursuemonth.ui.adress

import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import com.obmedor.cnbdjjd.pwjdjd.CityEvent
import org.greenrobot.eventbus.EventBus

/**
 * Tells home, as the city manager closes, to show the city it showed (or the first one).
 */
class PostShownCityRunnable(
    private val city: AddressItem
) : Runnable {

    override fun run() {
        EventBus.getDefault().post(
            CityEvent(city.cityId, "city_select")
        )
    }
}
