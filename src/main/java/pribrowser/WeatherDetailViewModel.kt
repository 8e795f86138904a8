package pribrowser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garralia.weather.model.City
import com.garralia.weather.model.ResponseWeatherForecast

/** The detail screen's city and forecast. A failed load posts a null forecast. */
class WeatherDetailViewModel : ViewModel() {
    private val city = MutableLiveData<City?>()
    private val forecast = MutableLiveData<ResponseWeatherForecast?>()

    fun getCity(): LiveData<City?>? = city

    fun getForecast(): LiveData<ResponseWeatherForecast?>? = forecast

    /** Loads the city's forecast; without a city, the location's. */
    fun loadCityWeather(city: City?, lang: String) {
        val key = city?.key
        if (key == null) {
            loadLocationWeather(lang)
            return
        }
        this.city.value = city
        WeatherRepository.fetchCityWeather(key, dataTypes(), lang) { _, f -> forecast.value = f }
    }

    /** Loads the saved location city's forecast; without one, the weather the server gives by IP. */
    fun loadLocationWeather(lang: String) {
        val saved = CityRepository.getLocationCity()
        if (saved?.key != null) {
            loadCityWeather(saved, lang)
            return
        }
        WeatherRepository.fetchIpWeather(dataTypes(), lang) { _, ip ->
            ip?.data?.city?.let { city.value = it }
            forecast.value = ip?.data?.weatherInfo
        }
    }

    private fun dataTypes() = arrayListOf(
        "CURRENT_WEATHER", "DAILY_WEATHER", "HOURLY_WEATHER", "AIR_AND_POLLEN", "COUNTRY_ALERTS", "WEATHER_INDEX"
    )
}
