/*
 * Turns the daily forecasts into chart points for CustomWeatherView and into text rows, one per
 * day, both in the order the server sent.
 */
package com.garralia.weather.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.garralia.weather.model.ResponseWeatherForecast
import com.garralia.weather.ui.mikchart.view.CustomWeatherView
import pribrowser.DailyForecast
import pribrowser.DimensionConverter
import pribrowser.R
import pribrowser.UnitManager
import pribrowser.WeatherTypes
import java.text.SimpleDateFormat
import java.util.Locale

/** The city's coming days: the daily curve (CustomWeatherView) and one row a day. */
class DailyActivity : WeatherListActivity() {

    companion object {
        fun start(context: Context, cityKey: String, label: String, isLocation: Boolean) =
            WeatherListActivity.start(context, DailyActivity::class.java, cityKey, label, isLocation)
    }

    override val dataType = "DAILY_WEATHER"

    override fun title(cityLabel: String): String = getString(R.string.weather_daily_title, cityLabel)

    override fun show(forecast: ResponseWeatherForecast?) {
        val days = forecast?.daily?.dailyForecasts.orEmpty()
        val iconSize = DimensionConverter.dpToPx(this, 24)
        val parser = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val points = days.mapIndexed { i, day ->
            val date = day.date?.takeIf { it.length >= 10 }?.let { runCatching { parser.parse(it.substring(0, 10)) }.getOrNull() }
            // With an English locale that date labels as "Wed" and "12/16", and only the first day
            // is flagged by i == 0; temperatures are the formatted text read back as whole
            // numbers, so text that is not one, such as "21.5", or a missing value gives 0.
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
            // The chart is hidden when there are no days, leaving only the empty row list.
            visibility = if (points.isEmpty()) View.GONE else View.VISIBLE
        }
        // days[i] lines up with points[i] because points was mapped from days one to one.
        showRows(points.mapIndexed { i, p ->
            "${p.dayLabel()} ${p.dateLabel()}  ${days[i].day?.iconPhrase ?: ""}  ${p.lowTemp()}° / ${p.highTemp()}°"
        })
    }
}
