package pribrowser

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.garralia.weather.model.City
import com.garralia.weather.model.ResponseWeatherForecast
import com.garralia.weather.model.TempValue

// The detail screen's panels: each binds its part of the forecast into its section (layout
// weather_section) as rows of text.

/** "MM/dd" of an ISO date-time such as 2026-12-16T07:00:00+00:00. */
internal fun weatherDay(iso: String?): String = iso?.takeIf { it.length >= 10 }?.substring(5, 10)?.replace('-', '/') ?: ""

/** "HH:mm" of an ISO date-time. */
internal fun weatherTime(iso: String?): String = iso?.takeIf { it.length >= 16 }?.substring(11, 16) ?: ""

internal fun weatherTemp(temp: TempValue?): String =
    temp?.let { UnitManager.formatTemperature(it).toString() }?.takeIf { it.isNotEmpty() }?.let { "$it°" } ?: ""

/** Replaces the list's rows with one text row per line. */
internal fun showWeatherRows(list: LinearLayout, rows: List<String>) {
    list.removeAllViews()
    for (row in rows) {
        list.addView(TextView(list.context).apply {
            setTextColor(Color.WHITE)
            text = row
        })
    }
}

private fun WeatherSectionBinding.setUp(titleRes: Int, onMore: (() -> Unit)?) {
    title.setText(titleRes)
    if (onMore == null) moreButton.visibility = View.GONE else moreButton.setOnClickListener { onMore() }
}

/** The current weather: its text, how warm it feels and the humidity. */
class WeatherIconPanel(private val section: WeatherSectionBinding?, private val activity: Activity) {
    init {
        section?.setUp(R.string.weather_section_current, null)
    }

    fun bind(forecast: ResponseWeatherForecast, city: City?) {
        val section = section ?: return
        val current = forecast.current
        section.title.text = listOf(activity.getString(R.string.weather_section_current), CityLabels.labelOf(city))
            .filter { it.isNotEmpty() }.joinToString(" · ")
        showWeatherRows(section.list, listOfNotNull(
            current?.weatherText,
            weatherTemp(current?.realFeelTemperature).takeIf { it.isNotEmpty() }?.let { activity.getString(R.string.weather_real_feel, it) },
            current?.relativeHumidity?.let { activity.getString(R.string.weather_humidity, it) }
        ))
    }
}

/** The coming days: date, weather and low/high; the more button opens the days' screen. */
class DailyForecastPanel(
    private val context: Context,
    owner: LifecycleOwner,
    private val section: WeatherSectionBinding?,
    onMore: () -> Unit
) {
    private var forecast: ResponseWeatherForecast? = null

    init {
        section?.setUp(R.string.weather_section_daily_forecast, onMore)
        UnitManager.getUnit(UnitType.TEMPERATURE).observe(owner) { forecast?.let { bind(it) } }
    }

    fun bind(forecast: ResponseWeatherForecast) {
        this.forecast = forecast
        val section = section ?: return
        showWeatherRows(section.list, forecast.daily?.dailyForecasts.orEmpty().map {
            "${weatherDay(it.date)}  ${it.day?.iconPhrase ?: ""}  ${weatherTemp(it.temperature?.minimum)} / ${weatherTemp(it.temperature?.maximum)}"
        })
    }
}

/** The coming hours: time, temperature and weather; the more button opens the hours' screen. */
class HourlyForecastPanel(private val context: Context, private val section: WeatherSectionBinding?, onMore: () -> Unit) {
    /** The panel's views: the hours' chart is its list of rows. */
    class Binding(val chart: View?)

    private var forecast: ResponseWeatherForecast? = null

    init {
        section?.setUp(R.string.weather_section_hourly_forecast, onMore)
        // Follows the unit while its screen (the context) lives, as the days' panel does.
        (context as? LifecycleOwner)?.let { owner -> UnitManager.getUnit(UnitType.TEMPERATURE).observe(owner) { forecast?.let { bind(it) } } }
    }

    fun getBinding(): Binding? = section?.let { Binding(it.list) }

    fun bind(forecast: ResponseWeatherForecast) {
        this.forecast = forecast
        val section = section ?: return
        showWeatherRows(section.list, forecast.hourly.orEmpty().map {
            "${weatherTime(it.dateTime)}  ${weatherTemp(it.temperature)}  ${it.iconPhrase ?: ""}"
        })
    }
}

/** The weather indices: each category's first index and its grade. The screen sets the more button. */
class WeatherIndexPanel(private val section: WeatherSectionBinding?) {
    init {
        section?.title?.setText(R.string.weather_section_index)
    }

    fun bind(forecast: ResponseWeatherForecast) {
        val section = section ?: return
        showWeatherRows(section.list, forecast.index?.categories.orEmpty().mapNotNull { category ->
            category.items?.firstOrNull()?.let { "${category.name ?: ""}: ${it.category ?: ""}" }
        })
    }
}

/** The country's weather alerts, one row each; the section hides when there are none. */
class AlertsPanel(private val context: Context, private val section: WeatherSectionBinding) {
    init {
        section.setUp(R.string.weather_section_alerts, null)
        section.root.visibility = View.GONE
    }

    fun bind(forecast: ResponseWeatherForecast) {
        val alerts = forecast.countryAlerts.orEmpty()
        section.root.visibility = if (alerts.isEmpty()) View.GONE else View.VISIBLE
        showWeatherRows(section.list, alerts.map { "${it.level ?: ""} · ${it.description ?: ""}" })
    }
}

/** The forecast's headline for the coming days. */
class ForecastPanel(private val context: Context, private val section: WeatherSectionBinding?) {
    init {
        section?.setUp(R.string.weather_section_forecast, null)
    }

    fun bind(forecast: ResponseWeatherForecast) {
        val section = section ?: return
        showWeatherRows(section.list, listOfNotNull(forecast.daily?.headline))
    }
}

/** The air and pollen readings: name, value and category. */
class PulsePanel(private val context: Context, private val section: WeatherSectionBinding?) {
    init {
        section?.setUp(R.string.weather_section_pulse, null)
    }

    fun bind(forecast: ResponseWeatherForecast) {
        val section = section ?: return
        showWeatherRows(section.list, forecast.airAndPollen.orEmpty().map {
            "${it.name ?: ""}  ${it.value?.toInt() ?: ""}  ${it.category ?: ""}"
        })
    }
}

/** Today: the day's and the night's weather with their chance of rain, and the sun's times. */
class DailyPanel(private val section: WeatherSectionBinding?) {
    init {
        section?.setUp(R.string.weather_section_daily, null)
    }

    fun bind(forecast: ResponseWeatherForecast) {
        val section = section ?: return
        val context = section.root.context
        val today = forecast.daily?.dailyForecasts?.firstOrNull()
        val sun = today?.sun ?: forecast.extra?.sun
        showWeatherRows(section.list, listOfNotNull(
            today?.day?.let { context.getString(R.string.weather_precipitation, it.iconPhrase ?: "", it.precipitationProbability ?: 0) },
            today?.night?.let { context.getString(R.string.weather_precipitation, it.iconPhrase ?: "", it.precipitationProbability ?: 0) },
            sun?.let { context.getString(R.string.weather_sun, weatherTime(it.rise), weatherTime(it.set)) }
        ))
    }
}
