package pribrowser

import com.garralia.weather.model.ResponseIpWeather
import com.garralia.weather.model.ResponseWeatherForecast

/** The weather client under the names the index screen uses; see [WeatherRepository]. */
object WeatherApi {
    fun loadForecast(cityCode: String, dataTypes: ArrayList<String>, cb: (Int, ResponseWeatherForecast?) -> Unit) =
        WeatherRepository.fetchCityWeather(cityCode, dataTypes, cb = cb)

    fun loadIpWeather(dataTypes: ArrayList<String>, cb: (Int, ResponseIpWeather?) -> Unit) =
        WeatherRepository.fetchIpWeather(dataTypes, cb = cb)
}
