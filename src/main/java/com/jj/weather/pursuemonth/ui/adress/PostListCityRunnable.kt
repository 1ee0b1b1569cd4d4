/*
 * When run, posts a CityEvent carrying the held AddressItem's cityId with tag "city_select" to the
 * default EventBus.
 */
package com.jj.weather.pursuemonth.ui.adress

import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import com.obmedor.cnbdjjd.pwjdjd.CityEvent
import org.greenrobot.eventbus.EventBus

class PostListCityRunnable(private val addressItem: AddressItem) : Runnable {

    override fun run() {
        EventBus.getDefault().post(CityEvent(addressItem.cityId, "city_select"))
    }
}
