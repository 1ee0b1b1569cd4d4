package com.obmedor.cnbdjjd.pwjdjd

/**
 * A city: a row of the city data file or a saved city. [cityId] is the row's administrative code,
 * or CityRepository.LOCATION_CITY_ID for the located city; [district] is empty for a city, [city]
 * null for a province. The weather fields ([iconId] in icon set [type], [weatherRange]) are shown
 * by the city manager.
 */
data class AddressItem(
    var cityId: Int = 0,
    var district: String = "",
    var city: String? = null,
    var province: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var isLocation: Boolean = false,
    var isDefault: Boolean = false,
    var isCurrentShow: Boolean = false,
    var iconId: Int = 0,
    var type: Int = 0,
    var weatherRange: String? = null
)
