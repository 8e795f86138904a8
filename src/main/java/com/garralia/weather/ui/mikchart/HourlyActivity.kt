/*
 * Shows the city's hourly forecast as one text row per hour, in the order the server sent.
 */
package com.garralia.weather.ui.mikchart

import android.content.Context
import com.garralia.weather.model.ResponseWeatherForecast
import com.garralia.weather.ui.WeatherListActivity
import pribrowser.R
import pribrowser.UnitManager

/** The city's coming hours: time, temperature, weather and chance of rain, one row an hour. */
class HourlyActivity : WeatherListActivity() {

    companion object {
        fun start(context: Context, cityKey: String, label: String, isLocation: Boolean) =
            WeatherListActivity.start(context, HourlyActivity::class.java, cityKey, label, isLocation)
    }

    override val dataType = "HOURLY_WEATHER"

    override fun title(cityLabel: String): String = getString(R.string.weather_hourly_title, cityLabel)

    override fun show(forecast: ResponseWeatherForecast?) {
        showRows(forecast?.hourly.orEmpty().map { hour ->
            val time = hour.dateTime?.takeIf { it.length >= 16 }?.substring(11, 16) ?: ""
            // A missing temperature prints empty before the degree sign, and a missing rain chance
            // prints as 0%.
            val temp = hour.temperature?.let { UnitManager.formatTemperature(it) } ?: ""
            "$time  $temp°  ${hour.iconPhrase ?: ""}  ${hour.precipitationProbability ?: 0}%"
        })
    }
}
