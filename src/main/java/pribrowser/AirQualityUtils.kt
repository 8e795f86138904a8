package pribrowser

import androidx.annotation.StringRes

/**
 * Air quality by US AQI bands: 0-50, 51-100, 101-150, 151-200, 201-300, 301-500. The index bar
 * shows the six bands in equal parts; a value sits at its share of its band's part.
 */
object AirQualityUtils {
    private val upper = doubleArrayOf(50.0, 100.0, 150.0, 200.0, 300.0, 500.0)
    private val levels = intArrayOf(
        R.string.aqi_level_good, R.string.aqi_level_moderate, R.string.aqi_level_sensitive,
        R.string.aqi_level_unhealthy, R.string.aqi_level_very_unhealthy, R.string.aqi_level_hazardous
    )

    private fun band(value: Double): Int = upper.indexOfFirst { value <= it }.let { if (it < 0) upper.size - 1 else it }

    /** The value's position on the index bar, 0..100. */
    fun indexPercent(value: Double): Int {
        val band = band(value)
        val lower = if (band == 0) 0.0 else upper[band - 1]
        val inBand = ((value - lower) / (upper[band] - lower)).coerceIn(0.0, 1.0)
        return ((band + inBand) * 100 / upper.size).toInt()
    }

    @StringRes
    fun levelTextRes(value: Double): Int = levels[band(value)]
}
