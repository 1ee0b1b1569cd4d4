/*
 * Each time it runs, posts the captured AddressItem's cityId as a "city_select" CityEvent on the
 * default EventBus.
 */
package com.jj.weather.pursuemonth.ui.adress

import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import com.obmedor.cnbdjjd.pwjdjd.CityEvent
import org.greenrobot.eventbus.EventBus

class PostSearchCityRunnable(private val addressItem: AddressItem) : Runnable {

    override fun run() {
        EventBus.getDefault().post(CityEvent(addressItem.cityId, "city_select"))
    }
}
