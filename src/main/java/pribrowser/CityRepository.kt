package pribrowser

import com.garralia.weather.model.City
import com.garralia.weather.model.ResponseCitySearch
import com.google.gson.Gson

/** The city found by the device's location, kept in the preferences as JSON. */
object CityRepository {
    private const val KEY_LOCATION_CITY = "weather_location_city"
    private val gson = Gson()

    fun saveLocationCity(city: City) {
        SpUtils.put(AppGlobals.getContext(), KEY_LOCATION_CITY, gson.toJson(city))
    }

    fun getLocationCity(): City? {
        val json = SpUtils.get(AppGlobals.getContext(), KEY_LOCATION_CITY, "") as String
        return if (json.isEmpty()) null else runCatching { gson.fromJson(json, City::class.java) }.getOrNull()
    }

    /** True for a city flagged as the location city, or the one saved as it. */
    fun isLocationCity(city: City?): Boolean {
        if (city == null) return false
        return city.isLocation() || (city.key != null && city.key == getLocationCity()?.key)
    }

    /** The cities at these coordinates, nearest first; null when the search failed. */
    fun searchByLocation(lat: String, lng: String, cb: (ResponseCitySearch?) -> Unit) {
        WeatherRepository.searchByLocation(lat, lng) { _, result -> cb(result) }
    }
}
