/*
 * Singleton factory function that builds a fresh CityListAdapter on every call.
 */
package com.jj.weather.pursuemonth.ui.adress

object CityListAdapterProvider : () -> CityListAdapter {

    override fun invoke() = CityListAdapter()
}
