package com.garralia.weather.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garralia.weather.model.ResponseWeatherForecast
import pribrowser.R
import pribrowser.WeatherRepository

/** The city's weather alerts: level, description and time span of each, or that there are none. */
class BadWeatherHintActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_CITY_KEY = "city_key"
        const val EXTRA_IS_LOCATION = "is_location"

        fun start(context: Context, cityKey: String, isLocation: Boolean) {
            context.startActivity(
                Intent(context, BadWeatherHintActivity::class.java)
                    .putExtra(EXTRA_CITY_KEY, cityKey)
                    .putExtra(EXTRA_IS_LOCATION, isLocation)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather_list)
        findViewById<TextView>(R.id.weather_title_text).setText(R.string.weather_alerts_title)
        findViewById<View>(R.id.weather_title_back).setOnClickListener { finish() }
        WeatherRepository.fetchCityWeather(intent.getStringExtra(EXTRA_CITY_KEY) ?: "", arrayListOf("COUNTRY_ALERTS")) { _, forecast ->
            if (!isDestroyed) showAlerts(forecast)
        }
    }

    private fun showAlerts(forecast: ResponseWeatherForecast?) {
        val list = findViewById<LinearLayout>(R.id.wl_list)
        list.removeAllViews()
        val alerts = forecast?.countryAlerts.orEmpty()
        val rows = if (alerts.isEmpty()) listOf(getString(R.string.no_weather_alert)) else alerts.map {
            "${it.level ?: ""} · ${it.category ?: ""}\n${it.description ?: ""}\n${it.startTime ?: ""} – ${it.endTime ?: ""}"
        }
        for (row in rows) {
            list.addView(TextView(this).apply {
                setTextColor(Color.WHITE)
                text = row
            })
        }
    }
}
