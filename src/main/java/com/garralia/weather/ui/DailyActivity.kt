package com.garralia.weather.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garralia.weather.model.ResponseWeatherForecast
import com.garralia.weather.ui.mikchart.view.CustomWeatherView
import pribrowser.DailyForecast
import pribrowser.DimensionConverter
import pribrowser.R
import pribrowser.UnitManager
import pribrowser.WeatherRepository
import pribrowser.WeatherTypes
import java.text.SimpleDateFormat
import java.util.Locale

/** The city's coming days: the daily curve (CustomWeatherView) and one row a day. */
class DailyActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_CITY_KEY = "city_key"
        const val EXTRA_CITY_LABEL = "city_label"
        const val EXTRA_IS_LOCATION = "is_location"

        fun start(context: Context, cityKey: String, label: String, isLocation: Boolean) {
            context.startActivity(
                Intent(context, DailyActivity::class.java)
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
            getString(R.string.weather_daily_title, intent.getStringExtra(EXTRA_CITY_LABEL) ?: "")
        findViewById<View>(R.id.weather_title_back).setOnClickListener { finish() }
        WeatherRepository.fetchCityWeather(intent.getStringExtra(EXTRA_CITY_KEY) ?: "", arrayListOf("DAILY_WEATHER")) { _, forecast ->
            if (!isDestroyed) showDays(forecast)
        }
    }

    private fun showDays(forecast: ResponseWeatherForecast?) {
        val days = forecast?.daily?.dailyForecasts.orEmpty()
        val iconSize = DimensionConverter.dpToPx(this, 24)
        val parser = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val points = days.mapIndexed { i, day ->
            val date = day.date?.takeIf { it.length >= 10 }?.let { runCatching { parser.parse(it.substring(0, 10)) }.getOrNull() }
            DailyForecast(
                Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888).apply {
                    eraseColor(if (WeatherTypes.isSunny(day.day?.icon)) Color.YELLOW else Color.LTGRAY)
                },
                day.temperature?.maximum?.let { UnitManager.formatTemperature(it).toString().toIntOrNull() } ?: 0,
                day.temperature?.minimum?.let { UnitManager.formatTemperature(it).toString().toIntOrNull() } ?: 0,
                date?.let { SimpleDateFormat("EEE", Locale.getDefault()).format(it) } ?: "",
                date?.let { SimpleDateFormat("MM/dd", Locale.getDefault()).format(it) } ?: "",
                i == 0
            )
        }
        findViewById<CustomWeatherView>(R.id.wl_weather_view).apply {
            setUnit("°")
            setData(points)
            visibility = if (points.isEmpty()) View.GONE else View.VISIBLE
            requestLayout()
        }
        val list = findViewById<LinearLayout>(R.id.wl_list)
        list.removeAllViews()
        points.forEachIndexed { i, p ->
            list.addView(TextView(this).apply {
                setTextColor(Color.WHITE)
                text = "${p.dayLabel()} ${p.dateLabel()}  ${days[i].day?.iconPhrase ?: ""}  ${p.lowTemp()}° / ${p.highTemp()}°"
            })
        }
    }
}
