package pribrowser

import com.garralia.weather.model.Sun
import java.util.Locale

object WeatherHelper {
    /**
     * Night is the time of day outside sunrise..sunset, compared by time of day, so the sun's
     * times of another day serve too. Without the sun's times it is day.
     */
    fun isNight(sun: Sun?, now: Long = System.currentTimeMillis()): Boolean {
        val rise = sun?.epochRise ?: return false
        val set = sun.epochSet ?: return false
        val day = 24 * 3600L
        val r = Math.floorMod(rise, day)
        val s = Math.floorMod(set, day)
        val t = Math.floorMod(now / 1000, day)
        val isDay = if (r <= s) t in r until s else t >= r || t < s
        return !isDay
    }

    /** The device language as a language tag, e.g. "en-us". */
    fun currentLanguage(): String = Locale.getDefault().toLanguageTag().lowercase(Locale.ROOT)
}
