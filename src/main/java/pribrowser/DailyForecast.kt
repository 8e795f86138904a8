package pribrowser

import android.graphics.Bitmap

/** One day of the daily curve (CustomWeatherView): its icon, temperatures and labels. */
class DailyForecast(
    private val icon: Bitmap,
    private val highTemp: Int,
    private val lowTemp: Int,
    private val dayLabel: String,
    private val dateLabel: String,
    private val highlighted: Boolean = false
) {
    fun icon(): Bitmap = icon
    fun highTemp(): Int = highTemp
    fun lowTemp(): Int = lowTemp
    fun dayLabel(): String = dayLabel
    fun dateLabel(): String = dateLabel
    fun isHighlighted(): Boolean = highlighted
}
