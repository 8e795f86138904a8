package com.garralia.weather.model

/** A city as the weather server names it; `key` is the code its forecasts are fetched by. */
class City {
    var key: String? = null
    var localizedName: String? = null
    var country: Country? = null
    var latitude: Double? = null
    var longitude: Double? = null

    /** Set on the city found by the device's location. */
    private var location: Boolean? = null

    fun setLocation(location: Boolean) {
        this.location = location
    }

    fun isLocation(): Boolean = location == true
}

class Country {
    var id: String? = null
    var localizedName: String? = null
}
