/*
 * When run, posts CityEvent(1, "city_select") on the default EventBus; a stateless singleton.
 */
package com.jj.weather.pursuemonth.ui.adress

import com.obmedor.cnbdjjd.pwjdjd.CityEvent
import org.greenrobot.eventbus.EventBus

object PostCitySelectRunnable : Runnable {

    override fun run() {
        EventBus.getDefault().post(CityEvent(1, "city_select"))
    }
}
