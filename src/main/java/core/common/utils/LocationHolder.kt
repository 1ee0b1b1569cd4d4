package core.common.utils

import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import com.obmedor.cnbdjjd.pwjdjd.LocationState
import common.base.util.CityRepository

/** The user's own city among the saved ones, and look-ups on the saved cities by name. */
object LocationHolder {

    /** The default city, else the located one, else the first saved. */
    val address: AddressItem?
        get() = CityRepository.loadCitys().let { citys ->
            citys.firstOrNull { it.isDefault } ?: citys.firstOrNull { it.isLocation } ?: citys.firstOrNull()
        }

    /** The name of [address], null while no city is saved. */
    fun current(): String? = address?.let(::nameOf)

    /** The located city, if one is saved. */
    fun getLocatedCity(): AddressItem? = CityRepository.loadCitys().firstOrNull { it.isLocation }

    /** Saves the place of [state] as the located city; see CityRepository.saveLocationCity. */
    fun saveLocationCity(state: LocationState): Int = CityRepository.saveLocationCity(state)

    /** The name of the saved city [code], null when it is not saved. */
    fun lookupName(code: Int): String? = CityRepository.loadCitys().firstOrNull { it.cityId == code }?.let(::nameOf)

    /** The name shown for [item]: its district, else its city, else its province. */
    fun nameOf(item: AddressItem): String =
        item.district.ifEmpty { item.city.orEmpty().ifEmpty { item.province.orEmpty() } }
}
