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

/** A screen of the city given in its extras (the location city by the IP weather): a title bar, then what one part of its forecast holds, row by row. */
abstract class WeatherListActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_CITY_KEY = "city_key"
        const val EXTRA_CITY_LABEL = "city_label"
        const val EXTRA_IS_LOCATION = "is_location"

        fun start(context: Context, screen: Class<out WeatherListActivity>, cityKey: String, label: String?, isLocation: Boolean) {
            context.startActivity(
                Intent(context, screen)
                    .putExtra(EXTRA_CITY_KEY, cityKey)
                    .putExtra(EXTRA_CITY_LABEL, label)
                    .putExtra(EXTRA_IS_LOCATION, isLocation)
            )
        }
    }

    /** The forecast's data type this screen shows. */
    protected abstract val dataType: String

    protected abstract fun title(cityLabel: String): String

    protected abstract fun show(forecast: ResponseWeatherForecast?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather_list)
        findViewById<TextView>(R.id.weather_title_text).text = title(intent.getStringExtra(EXTRA_CITY_LABEL) ?: "")
        findViewById<View>(R.id.weather_title_back).setOnClickListener { finish() }
        // The location city loads the IP weather, as the air quality and weather index screens do.
        if (intent.getBooleanExtra(EXTRA_IS_LOCATION, false)) {
            WeatherRepository.fetchIpWeather(arrayListOf(dataType)) { _, ipWeather ->
                if (!isDestroyed) show(ipWeather?.data?.weatherInfo)
            }
        } else {
            WeatherRepository.fetchCityWeather(intent.getStringExtra(EXTRA_CITY_KEY) ?: "", arrayListOf(dataType)) { _, forecast ->
                if (!isDestroyed) show(forecast)
            }
        }
    }

    protected fun showRows(rows: List<String>) {
        val list = findViewById<LinearLayout>(R.id.wl_list)
        list.removeAllViews()
        for (row in rows) {
            list.addView(TextView(this).apply {
                setTextColor(Color.WHITE)
                text = row
            })
        }
    }
}
