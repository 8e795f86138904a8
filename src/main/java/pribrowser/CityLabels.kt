package pribrowser

import com.garralia.weather.model.City

/** The name a city is shown by on the forecast screens: its own, else its country's. */
object CityLabels {
    fun labelOf(city: City?): String =
        city?.localizedName.takeIf { !it.isNullOrEmpty() }
            ?: city?.country?.localizedName.takeIf { !it.isNullOrEmpty() }
            ?: ""
}
