/*
 * Tests the weather features end to end against a local weather server. The server starts once for
 * the class, and its address is passed through a system property that the repository reads for its
 * base URL. Replies come back on the main looper, so each test sends its requests and then spins
 * await until the callbacks have filled in results. Other tests cover the location city,
 * temperature units kept in preferences, the detail view model, the shared view model store
 * registry, and the air quality bands.
 */
package pribrowser

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.garralia.weather.model.City
import com.garralia.weather.model.ResponseIpWeather
import com.garralia.weather.model.ResponseWeatherForecast
import com.garralia.weather.model.TempValue
import com.garralia.weather.model.UnitInfo
import com.garralia.weather.server.LocalWeatherServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import weather.common.utils.VMStore

@RunWith(RobolectricTestRunner::class)
class WeatherDataTest {
    companion object {
        /**
         * Shared by every test in the class; it runs from before the first test until after the
         * last.
         */
        private val server = LocalWeatherServer()

        @JvmStatic @BeforeClass fun startServer() {
            // Port 0 lets the system choose a free port; the address that start returns becomes
            // the base URL.
            System.setProperty(WeatherRepository.BASE_URL_PROPERTY, server.start(0))
        }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    /**
     * A getter, so each use fetches the current application instead of one captured when the
     * instance was made.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        AppGlobals.context = app
    }

    /** Runs the main looper until [done] holds, as the client calls back there. */
    private fun await(done: () -> Boolean) {
        // Gives up after five seconds, polling about every 10 ms. The final assert turns a timeout
        // into a failure with the message no answer instead of a hang.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer", done())
    }

    @Test fun forecastAndIpWeatherAreFetched_unknownCityOrNoServerGiveNull() {
        val results = HashMap<String, Any?>()
        // The three requests go out together into one map under separate keys, so await can wait
        // for its size to reach three.
        WeatherRepository.fetchCityWeather("328328", arrayListOf("DAILY_WEATHER")) { _, f -> results["city"] = f }
        WeatherApi.loadIpWeather(arrayListOf("WEATHER_INDEX")) { _, ip -> results["ip"] = ip }
        WeatherRepository.fetchCityWeather("nowhere", arrayListOf()) { code, f -> results["unknown"] = code to f }
        await { results.size == 3 }
        val london = results["city"] as ResponseWeatherForecast
        // Key 328328 answers with five daily forecasts, an air and pollen value of 130 and two
        // alerts. IP weather names Madrid, and an unknown key gives code 404 with a null forecast.
        assertEquals(5, london.daily?.dailyForecasts?.size)
        assertEquals(130.0, london.airAndPollen?.first()?.value)
        assertEquals(2, london.countryAlerts?.size)
        assertEquals("Madrid", (results["ip"] as ResponseIpWeather).data?.city?.localizedName)
        assertEquals(404 to null, results["unknown"])

        // setProperty returns the previous value, the running server's URL, which the finally
        // block restores even if the wait fails.
        val url = System.setProperty(WeatherRepository.BASE_URL_PROPERTY, "http://localhost:1/")
        try {
            WeatherApi.loadForecast("623", arrayListOf()) { code, f -> results["down"] = code to f }
            await { results.containsKey("down") }
        } finally {
            System.setProperty(WeatherRepository.BASE_URL_PROPERTY, url)
        }
        // When no server answers, the callback gets code -1 and a null forecast.
        assertEquals(-1 to null, results["down"])
    }

    @Test fun locationCityIsFoundSavedAndRecognised() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The simulated fix is stamped with the current time, and its coordinates are turned into
        // strings for the city search.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.85; longitude = 2.35; time = System.currentTimeMillis()
        })
        var found: City? = null
        LocationFetcher.requestLocation { lat, lng ->
            CityRepository.searchByLocation("$lat", "$lng") { found = it?.data?.firstOrNull() }
        }
        await { found != null }
        val paris = found!!
        assertEquals("623", paris.key)
        // A found city is not the location city until it is saved. After saving, the check goes by
        // key alone: a new City with key 623 matches, and one with another key does not.
        assertFalse(CityRepository.isLocationCity(paris))
        CityRepository.saveLocationCity(paris)
        assertTrue(CityRepository.isLocationCity(City().apply { key = "623" }))
        assertFalse(CityRepository.isLocationCity(City().apply { key = "308526" }))
    }

    @Test fun fahrenheitConvertsFormatsAndIsKept() {
        // 21 °C becomes 21 × 9/5 + 32 = 69.8 °F, formatted as 70; after switching back it formats
        // as 21 again.
        val temp = TempValue().apply { value = 21.0; unit = "C"; unitType = UnitManager.CELSIUS_ID }
        val view = TextView(app)
        UnitManager.setTemperatureUnit(UnitInfo("℉", UnitManager.FAHRENHEIT_ID))
        try {
            assertEquals("℉", UnitManager.getUnit(UnitType.TEMPERATURE).value?.unitStr)
            assertEquals("70", UnitManager.formatTemperature(temp).toString())
            UnitManager.showTemperature(view, app, temp)
            assertEquals("70°", view.text.toString())
            // The chosen unit is stored in preferences under weather_unit_TEMPERATURE.
            assertEquals(UnitManager.FAHRENHEIT_ID, SpUtils.get(app, "weather_unit_TEMPERATURE", UnitManager.CELSIUS_ID))
        } finally {
            // Restored in finally, so a failed assertion cannot leave Fahrenheit set for later
            // tests, since the setting is stored.
            UnitManager.setTemperatureUnit(UnitInfo("℃", UnitManager.CELSIUS_ID))
        }
        assertEquals("21", UnitManager.formatTemperature(temp).toString())
    }

    @Test fun viewModelLoadsCityAndLocationCity() {
        val vm = WeatherDetailViewModel()
        vm.loadCityWeather(City().apply { key = "226396" }, "en-us")
        // Key 226396 loads its forecast, whose first air and pollen value is 160.
        await { vm.getForecast()?.value != null }
        assertEquals("226396", vm.getCity()?.value?.key)
        assertEquals(160.0, vm.getForecast()?.value?.airAndPollen?.first()?.value)

        // loadLocationWeather uses the saved location city, key 623, whose forecast text is
        // Cloudy.
        CityRepository.saveLocationCity(City().apply { key = "623"; setLocation(true) })
        val byLocation = WeatherDetailViewModel()
        byLocation.loadLocationWeather("en-us")
        await { byLocation.getForecast()?.value != null }
        assertEquals("623", byLocation.getCity()?.value?.key)
        assertEquals("Cloudy", WeatherData.weatherText(byLocation.getForecast()?.value))
    }

    @Test fun sharedStoreLivesWhileABoundScreenDoes() {
        val first = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val second = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The store is put in the registry by hand under key k and bound to two screens.
        // Destroying the first keeps both the store and the same view model; destroying the last
        // removes the store from the registry.
        val store = VMStore().also { VMStoreRegistry.getStores()["k"] = it }
        store.bindHost(first.get())
        store.bindHost(second.get())
        val vm = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory()).get(WeatherDetailViewModel::class.java)
        first.destroy()
        assertSame(store, VMStoreRegistry.getStores()["k"])
        assertSame(vm, ViewModelProvider(store, ViewModelProvider.NewInstanceFactory()).get(WeatherDetailViewModel::class.java))
        second.destroy()
        assertNull(VMStoreRegistry.getStores()["k"])
    }

    @Test fun airQualityBandEdges() {
        // Each pair is a value and its expected percent and level. The cases sit on both sides of
        // each band edge, and 900 shows that values above 500 cap at 100 and hazardous; 100 and
        // 101 share 33 percent but differ in level.
        val cases = listOf(
            0.0 to (0 to R.string.aqi_level_good), 50.0 to (16 to R.string.aqi_level_good),
            51.0 to (17 to R.string.aqi_level_moderate), 100.0 to (33 to R.string.aqi_level_moderate),
            101.0 to (33 to R.string.aqi_level_sensitive), 151.0 to (50 to R.string.aqi_level_unhealthy),
            201.0 to (66 to R.string.aqi_level_very_unhealthy), 301.0 to (83 to R.string.aqi_level_hazardous),
            500.0 to (100 to R.string.aqi_level_hazardous), 900.0 to (100 to R.string.aqi_level_hazardous)
        )
        for ((value, expected) in cases) {
            assertEquals("$value", expected, WeatherData.aqiPercent(value) to WeatherData.aqiLevelRes(value))
            // AirQualityUtils must give the same percent as WeatherData for every value.
            assertEquals("$value", expected.first, AirQualityUtils.indexPercent(value))
        }
    }
}
