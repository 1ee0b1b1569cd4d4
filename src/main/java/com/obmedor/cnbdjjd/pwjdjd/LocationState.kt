package com.obmedor.cnbdjjd.pwjdjd

/** The outcome of a location request: [state] 1 with the place of the fix, 0 when there is none. */
class LocationState(
    var state: Int? = null,
    var district: String? = null,
    var city: String? = null,
    var province: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
