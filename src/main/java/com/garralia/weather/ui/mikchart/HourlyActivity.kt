package com.garralia.weather.ui.mikchart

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
import pribrowser.UnitManager
import pribrowser.WeatherRepository

/** The city's coming hours: time, temperature, weather and chance of rain, one row an hour. */
class HourlyActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_CITY_KEY = "city_key"
        const val EXTRA_CITY_LABEL = "city_label"
        const val EXTRA_IS_LOCATION = "is_location"

        fun start(context: Context, cityKey: String, label: String, isLocation: Boolean) {
            context.startActivity(
                Intent(context, HourlyActivity::class.java)
                    .putExtra(EXTRA_CITY_KEY, cityKey)
                    .putExtra(EXTRA_CITY_LABEL, label)
                    .putExtra(EXTRA_IS_LOCATION, isLocation)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather_list)
        findViewById<TextView>(R.id.weather_title_text).text =
            getString(R.string.weather_hourly_title, intent.getStringExtra(EXTRA_CITY_LABEL) ?: "")
        findViewById<View>(R.id.weather_title_back).setOnClickListener { finish() }
        WeatherRepository.fetchCityWeather(intent.getStringExtra(EXTRA_CITY_KEY) ?: "", arrayListOf("HOURLY_WEATHER")) { _, forecast ->
            if (!isDestroyed) showHours(forecast)
        }
    }

    private fun showHours(forecast: ResponseWeatherForecast?) {
        val list = findViewById<LinearLayout>(R.id.wl_list)
        list.removeAllViews()
        for (hour in forecast?.hourly.orEmpty()) {
            val time = hour.dateTime?.takeIf { it.length >= 16 }?.substring(11, 16) ?: ""
            val temp = hour.temperature?.let { UnitManager.formatTemperature(it) } ?: ""
            list.addView(TextView(this).apply {
                setTextColor(Color.WHITE)
                text = "$time  $temp°  ${hour.iconPhrase ?: ""}  ${hour.precipitationProbability ?: 0}%"
            })
        }
    }
}
