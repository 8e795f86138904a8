package pribrowser

import androidx.annotation.StringRes
import com.garralia.weather.model.ResponseWeatherForecast
import com.garralia.weather.model.TempValue
import com.garralia.weather.model.Wind

/** What the detail screen reads from a forecast's current conditions. */
object WeatherData {
    /** The air quality value's position on the index bar, 0..100; see [AirQualityUtils]. */
    fun aqiPercent(value: Double): Int = AirQualityUtils.indexPercent(value)

    @StringRes
    fun aqiLevelRes(value: Double): Int = AirQualityUtils.levelTextRes(value)

    /** The icon code of the current weather, for [WeatherTypes]. */
    fun weatherIconCode(forecast: ResponseWeatherForecast?): Int? = forecast?.current?.weatherIcon

    fun weatherText(forecast: ResponseWeatherForecast?): CharSequence? = forecast?.current?.weatherText

    fun wind(forecast: ResponseWeatherForecast?): Wind? = forecast?.current?.wind

    fun currentTemperature(forecast: ResponseWeatherForecast?): TempValue? = forecast?.current?.temperature
}
