/*
 * Posts a CityEvent with id -1 to the default EventBus whenever run.
 */
package com.jj.weather.pursuemonth.ui.adress

import com.obmedor.cnbdjjd.pwjdjd.CityEvent
import org.greenrobot.eventbus.EventBus

object CityChangeRunnable : Runnable {

    override fun run() {
        EventBus.getDefault().post(CityEvent(-1, "city_select_change"))
    }
}
