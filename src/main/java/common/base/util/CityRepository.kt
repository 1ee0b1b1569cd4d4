/*
 * Holds the saved cities as one JSON list. Every call reloads the whole list from PrefsHelper,
 * changes it and writes the whole list back, so nothing is kept between calls. Cities are matched
 * by cityId, and the located city by its isLocation flag.
 */
package common.base.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import com.obmedor.cnbdjjd.pwjdjd.LocationState
import core.common.utils.PrefsHelper

/**
 * The user's saved cities, in the order shown, kept as JSON in the app's prefs (key city_list) so
 * they survive a restart. The located city has [LOCATION_CITY_ID] and is put first.
 */
object CityRepository {

    const val LOCATION_CITY_ID = 1
    private const val KEY = "city_list"

    /**
     * Without a saved list, the "[]" default yields an empty mutable list. The TypeToken keeps the
     * AddressItem element type for Gson.
     */
    fun loadCitys(): MutableList<AddressItem> =
        Gson().fromJson(PrefsHelper.getString(KEY) ?: "[]", object : TypeToken<MutableList<AddressItem>>() {}.type)

    fun saveCitys(citys: List<AddressItem>) = PrefsHelper.putString(KEY, Gson().toJson(citys))

    /**
     * Stores the place of [state] as the located city: 0 when the state holds no fix, 1 when the
     * located city is new or has changed, 2 when it is the one stored already.
     */
    fun saveLocationCity(state: LocationState): Int {
        if (state.state != 1) return 0
        val citys = loadCitys()
        val old = citys.firstOrNull { it.isLocation }
        // A null district is compared as "", the same way it is stored below, so an unchanged fix
        // returns 2 without rewriting the list.
        if (old != null && old.district == (state.district ?: "") && old.city == state.city && old.province == state.province) return 2
        // Dropping the old entry keeps a single located city, and its default flag carries over to
        // the new entry.
        old?.let { citys.remove(it) }
        citys.add(0, AddressItem(LOCATION_CITY_ID, state.district ?: "", state.city, state.province,
            state.latitude, state.longitude, isLocation = true, isDefault = old?.isDefault ?: false))
        saveCitys(citys)
        return 1
    }

    /** Saves [item] at the end unless a city with its id is saved; returns the saved city. */
    fun addCity(item: AddressItem): AddressItem {
        val citys = loadCitys()
        // On a duplicate id the stored city comes back and nothing is written.
        citys.firstOrNull { it.cityId == item.cityId }?.let { return it }
        citys.add(item)
        saveCitys(citys)
        return item
    }

    fun deleteCity(item: AddressItem) = saveCitys(loadCitys().filter { it.cityId != item.cityId })

    /** Makes [item] the one default city. */
    fun setDefault(item: AddressItem) = saveCitys(loadCitys().onEach { it.isDefault = it.cityId == item.cityId })

    /** Marks [item] as the city on screen (the only one when [checked]). */
    fun setCityChecked(item: AddressItem, checked: Boolean) = saveCitys(loadCitys().onEach {
        // Checking clears every other city's flag; unchecking clears only this city's flag and
        // leaves the rest as they are.
        if (it.cityId == item.cityId) it.isCurrentShow = checked else if (checked) it.isCurrentShow = false
    })
}
