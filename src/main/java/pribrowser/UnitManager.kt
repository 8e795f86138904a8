/*
 * Keeps the chosen temperature unit as LiveData, loaded from preferences on first use for each
 * UnitType and saved on each change. It converts forecast temperatures and wind speeds to that
 * unit. Wind follows the temperature choice: Fahrenheit shows mph, Celsius shows km/h. The
 * formatting methods read the LiveData's current value, so they use whatever unit was last set.
 */
package pribrowser

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garralia.weather.model.TempValue
import com.garralia.weather.model.UnitInfo
import com.garralia.weather.model.Wind
import kotlin.math.roundToInt

/**
 * The units the weather is shown in, kept in the preferences. Forecast values come in their own
 * unit (TempValue.unit/unitType, wind in km/h or mi/h) and are converted to the chosen one:
 * ℃ with km/h, ℉ with mph.
 */
object UnitManager {
    const val CELSIUS_ID = 17
    const val FAHRENHEIT_ID = 18
    private const val KEY_PREFIX = "weather_unit_"

    /**
     * One LiveData per unit type, created on first use and kept for later calls.
     */
    private val units = HashMap<UnitType, MutableLiveData<UnitInfo>>()

    fun getUnit(type: UnitType): LiveData<UnitInfo> = unitData(type)

    private fun unitData(type: UnitType): MutableLiveData<UnitInfo> = units.getOrPut(type) {
        // Uses the stored id, or CELSIUS_ID when nothing is stored or there is no context.
        val id = AppGlobals.getContext()?.let { SpUtils.get(it, KEY_PREFIX + type.name, CELSIUS_ID) as Int } ?: CELSIUS_ID
        MutableLiveData(unitOf(id))
    }

    /**
     * Maps FAHRENHEIT_ID to Fahrenheit and every other id, unknown ones included, to Celsius.
     */
    private fun unitOf(id: Int) = if (id == FAHRENHEIT_ID) UnitInfo("℉", FAHRENHEIT_ID) else UnitInfo("℃", CELSIUS_ID)

    fun setTemperatureUnit(unit: UnitInfo) {
        // The id is saved before the LiveData is updated.
        AppGlobals.getContext()?.let { SpUtils.put(it, KEY_PREFIX + UnitType.TEMPERATURE.name, unit.id) }
        val data = unitData(UnitType.TEMPERATURE)
        // Sets the value directly on the main thread and posts it from any other thread, so there
        // observers see the change later.
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = unit else data.postValue(unit)
    }

    /**
     * A LiveData with no value yet counts as Celsius.
     */
    private fun isFahrenheit(): Boolean = getUnit(UnitType.TEMPERATURE).value?.id == FAHRENHEIT_ID

    /** The temperature in the chosen unit, rounded: "21" or "70". */
    fun formatTemperature(temp: TempValue): CharSequence {
        // A temperature with no value gives empty text, which showTemperature leaves without a
        // degree sign.
        val value = temp.value ?: return ""
        // The source is Fahrenheit if either the type id is FAHRENHEIT_ID or the unit text is "F".
        val inFahrenheit = temp.unitType == FAHRENHEIT_ID || temp.unit == "F"
        val shown = when {
            // For example, 21 ℃ with Fahrenheit chosen gives 21*9/5+32 = 69.8, shown as "70".
            isFahrenheit() && !inFahrenheit -> value * 9 / 5 + 32
            // For example, 70 ℉ with Celsius chosen gives (70-32)*5/9 ≈ 21.1, shown as "21".
            !isFahrenheit() && inFahrenheit -> (value - 32) * 5 / 9
            else -> value
        }
        return shown.roundToInt().toString()
    }

    fun showTemperature(view: TextView, context: Context, temp: TempValue) {
        val text = formatTemperature(temp)
        view.text = if (text.isEmpty()) text else "$text°"
    }

    fun showWind(view: TextView, context: Context, wind: Wind?) {
        val speed = wind?.speed?.value
        if (speed == null) {
            view.text = ""
            return
        }
        // Any unit text other than "mi/h" is treated as km/h.
        val inMph = wind.speed?.unit == "mi/h"
        val shown = when {
            // For example, 16 km/h divided by 1.609344 ≈ 9.94, shown as "10 mph".
            isFahrenheit() && !inMph -> "${(speed / 1.609344).roundToInt()} mph"
            !isFahrenheit() && inMph -> "${(speed * 1.609344).roundToInt()} km/h"
            isFahrenheit() -> "${speed.roundToInt()} mph"
            else -> "${speed.roundToInt()} km/h"
        }
        // The direction text, when present, goes before the speed, as in "NW 10 mph".
        view.text = listOfNotNull(wind.direction?.localized, shown).joinToString(" ")
    }
}
