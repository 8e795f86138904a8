/*
 * Shows the city's weather alerts as text rows, one per alert, or a single no-alert row.
 */
package com.garralia.weather.ui

import android.content.Context
import com.garralia.weather.model.ResponseWeatherForecast
import pribrowser.R

/** The city's weather alerts: level, description and time span of each, or that there are none. */
class BadWeatherHintActivity : WeatherListActivity() {

    companion object {
        /**
         * Passes no label, so title() gets an empty string, which this screen's title does not
         * use.
         */
        fun start(context: Context, cityKey: String, isLocation: Boolean) =
            WeatherListActivity.start(context, BadWeatherHintActivity::class.java, cityKey, null, isLocation)
    }

    override val dataType = "COUNTRY_ALERTS"

    override fun title(cityLabel: String): String = getString(R.string.weather_alerts_title)

    override fun show(forecast: ResponseWeatherForecast?) {
        val alerts = forecast?.countryAlerts.orEmpty()
        // Each alert becomes three lines, e.g. "High · Storm", its description, then "start –
        // end"; missing fields print as empty text.
        val rows = if (alerts.isEmpty()) listOf(getString(R.string.no_weather_alert)) else alerts.map {
            "${it.level ?: ""} · ${it.category ?: ""}\n${it.description ?: ""}\n${it.startTime ?: ""} – ${it.endTime ?: ""}"
        }
        showRows(rows)
    }
}
