/*
 * Carries the added city so that AddCityActivity can post its event later, after a delay; running
 * it sends a CityEvent with the cityId, tagged "city_select", on the default EventBus.
 */
package com.jj.weather.pursuemonth.ui.adress

import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import com.obmedor.cnbdjjd.pwjdjd.CityEvent
import org.greenrobot.eventbus.EventBus

/**
 * Tells home to show the hot city just added on the add-city page.
 */
class PostHotCityRunnable(
    private val city: AddressItem
) : Runnable {

    override fun run() {
        EventBus.getDefault().post(
            CityEvent(city.cityId, "city_select")
        )
    }
}
