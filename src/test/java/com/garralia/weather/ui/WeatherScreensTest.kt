/*
 * Drives the weather activities against LocalWeatherServer, started once per class on a free port,
 * with its URL passed to WeatherRepository through a system property. Before each test the global
 * view-model stores are cleared, the unit is set back to Celsius and the Choreographer is paused.
 * Tests then move the main looper's clock in small steps until the screen shows loaded data.
 * withLondon swaps in a second server over a temporary copy of the data, so a test can edit
 * London's forecast and watch a reload. It restores the first URL afterwards. The tests cover
 * values, unit switching, navigation, refresh, the location and GPS flows, and the air-quality,
 * index, daily, hourly and alert screens.
 */
package com.garralia.weather.ui

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.garralia.weather.model.UnitInfo
import com.garralia.weather.server.LocalWeatherServer
import com.garralia.weather.ui.mikchart.HourlyActivity
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import pribrowser.AdManager
import pribrowser.AppGlobals
import pribrowser.R
import pribrowser.UnitManager
import pribrowser.VMStoreRegistry
import pribrowser.WeatherRepository
import java.io.File
import java.nio.file.Files
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WeatherScreensTest {
    companion object {
        /**
         * Shared by all tests in the class; start(0) lets the system pick a free port and returns
         * the base URL.
         */
        private val server = LocalWeatherServer()
        private lateinit var baseUrl: String
        /**
         * City extra for key 328328, the code that every screen opened from the detail screen is
         * expected to receive.
         */
        private const val LONDON = """{"key":"328328","localizedName":"London","country":{"localizedName":"United Kingdom"}}"""

        @JvmStatic @BeforeClass fun startServer() {
            baseUrl = server.start(0)
            // Set before any activity is built, so the repository sends its requests to this
            // server.
            System.setProperty(WeatherRepository.BASE_URL_PROPERTY, baseUrl)
        }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val lm get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Before fun setUp() {
        AppGlobals.context = app
        // Frames only when the clock is moved: the detail screen's animations never end.
        ShadowChoreographer.setPaused(true)
        // Clears view models left by earlier tests so each screen loads its data again instead of
        // reusing what is already held.
        VMStoreRegistry.getStores().clear()
        // A test switches to Fahrenheit, so the unit is reset before every test.
        UnitManager.setTemperatureUnit(UnitInfo("℃", 17))
    }

    /** Steps the main looper's clock until [done]: the client's answers are only run once it moves. */
    private fun await(stepMs: Long = 1, done: () -> Boolean) {
        // The 5-second wall-clock limit bounds the loop; the 10 ms sleep leaves the client's
        // threads time to deliver answers between looper steps, and the final assert reports a
        // timeout.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            step(stepMs)
            Thread.sleep(10)
        }
        assertTrue("not done", done())
    }

    private inline fun <reified A : Activity> start(intent: Intent? = null): A {
        // With no intent given, the activity starts without extras.
        val a = Robolectric.buildActivity(A::class.java, intent ?: Intent(app, A::class.java)).setup().get()
        // One millisecond of looper time runs work posted during setup.
        step()
        return a
    }

    private fun step(ms: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun detail(city: String? = LONDON): WeatherDetailActivity {
        val intent = Intent(app, WeatherDetailActivity::class.java)
        // A null city adds no extras, so the screen uses the IP-located city instead (Madrid, in
        // the test below).
        city?.let { intent.putExtra(WeatherDetailActivity.PARAM_CITY_KEY, it).putExtra(WeatherDetailActivity.FROM_SOURCE_KEY, "test") }
        // Returns only once the current temperature is filled in, which marks the forecast as
        // loaded.
        return start<WeatherDetailActivity>(intent).also { a -> await { a.text(R.id.wd_current_temp).isNotEmpty() } }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Each section includes a layout with weather_section_list; the count is that list's rows.
     */
    private fun View.rows(id: Int) = (findViewById<View>(id).findViewById<LinearLayout>(R.id.weather_section_list)).childCount

    @Test fun detailShowsCityForecastAndUnitPopupSwitchesUnits() {
        val a = detail()
        assertEquals("London", a.text(R.id.wd_city_name))
        assertEquals("7", a.text(R.id.wd_current_temp))
        assertEquals("℃", a.text(R.id.wd_temp_unit))
        assertEquals("8°", a.text(R.id.wd_max_temp))
        assertEquals("4°", a.text(R.id.wd_min_temp))
        assertEquals("Rain", a.text(R.id.wd_weather_text))
        assertEquals("SW 30 km/h", a.text(R.id.wd_wind_text))
        assertEquals("130", a.text(R.id.wd_aqi_value))
        assertEquals(a.getString(R.string.aqi_level_sensitive), a.text(R.id.wd_aqi_level))
        assertEquals("Unhealthy (Sensitive)", a.text(R.id.wd_aqi_category))
        assertEquals("2 weather alerts", a.text(R.id.wd_alert_text))
        val root = a.window.decorView
        assertEquals(5, root.rows(R.id.wd_daily_forecast))
        assertEquals(5, root.rows(R.id.wd_weather_index))
        assertEquals(2, root.rows(R.id.wd_alerts_section))
        assertEquals(2, root.rows(R.id.wd_pulse_section))
        assertEquals(0, root.rows(R.id.wd_hourly_forecast))
        // The hourly panel binds 1 s after its view is attached.
        await(100) { root.rows(R.id.wd_hourly_forecast) == 12 }
        a.findViewById<View>(R.id.wd_unit_switch).performClick()
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.unit_fahrenheit).performClick()
        step()
        assertFalse(popup.isShowing)
        // Fahrenheit values are rounded: 7 °C is 44.6 °F, shown as 45; 8 gives 46.4 → 46; 4 gives
        // 39.2 → 39; 30 km/h is about 18.6 mph → 19.
        assertEquals("45", a.text(R.id.wd_current_temp))
        assertEquals("℉", a.text(R.id.wd_temp_unit))
        assertEquals("46°", a.text(R.id.wd_max_temp))
        assertEquals("39°", a.text(R.id.wd_min_temp))
        assertEquals("SW 19 mph", a.text(R.id.wd_wind_text))
        fun firstRow(id: Int) = (root.findViewById<View>(id).findViewById<LinearLayout>(R.id.weather_section_list).getChildAt(0) as TextView).text.toString()
        // Daily rows end with "min / max", here 39° / 46°.
        assertTrue(firstRow(R.id.wd_daily_forecast), firstRow(R.id.wd_daily_forecast).endsWith("39° / 46°"))
        assertEquals("09:00  39°  Rain", firstRow(R.id.wd_hourly_forecast))
    }

    /** Runs [body] against a second server on a copy of the stand-in's data; [body] may edit London's file. */
    private fun withLondon(body: (london: File) -> Unit) {
        val data = Files.createTempDirectory("weather").toFile()
        // The path is relative to the working directory; copying keeps edits away from the data
        // the shared server reads.
        File("stubs/data/weather").copyRecursively(data)
        // Set before this second server is created and started; the finally block clears it.
        System.setProperty(LocalWeatherServer.DATA_DIR_PROPERTY, data.path)
        val changing = LocalWeatherServer()
        System.setProperty(WeatherRepository.BASE_URL_PROPERTY, changing.start(0))
        try {
            body(File(data, "forecast/328328.json"))
        } finally {
            changing.stop()
            System.clearProperty(LocalWeatherServer.DATA_DIR_PROPERTY)
            System.setProperty(WeatherRepository.BASE_URL_PROPERTY, baseUrl)
            data.deleteRecursively()
        }
    }

    private fun File.edit(from: String, to: String) = writeText(readText().replace(from, to))

    @Test fun refreshButtonReloadsTheChangedForecast() = withLondon { london ->
        val a = detail()
        assertEquals("Rain", a.text(R.id.wd_weather_text))
        // pulseAnimator is private, so it is read by reflection; it runs while the city has
        // alerts.
        val pulse = WeatherDetailActivity::class.java.getDeclaredField("pulseAnimator").apply { isAccessible = true }.get(a) as ValueAnimator
        assertTrue(pulse.isStarted)
        london.edit("\"weatherText\": \"Rain\"", "\"weatherText\": \"Snow\"")
        // Inserting "[], \"oldAlerts\": [" leaves countryAlerts empty and keeps the old array as
        // valid JSON under another key.
        london.edit("\"countryAlerts\": [", "\"countryAlerts\": [], \"oldAlerts\": [")
        a.findViewById<View>(R.id.wd_refresh_button).performClick()
        assertTrue(a.findViewById<SwipeRefreshLayout>(R.id.wd_refresh_layout).isRefreshing)
        await { a.text(R.id.wd_weather_text) == "Snow" }
        // no alerts now: the alert icon's pulse stops
        assertEquals(a.getString(R.string.no_weather_alert), a.text(R.id.wd_alert_text))
        assertFalse(pulse.isStarted)
    }

    @Test fun detailTapsOpenTheCityScreens_pullToRefreshReloads() {
        val a = detail()
        val taps = listOf(
            R.id.wd_aqi_detail to AirQualityActivity::class.java,
            R.id.wd_bad_weather_hint to BadWeatherHintActivity::class.java
        )
        for ((id, screen) in taps) {
            a.findViewById<View>(id).performClick()
            val next = shadowOf(a).nextStartedActivity
            assertEquals(screen.name, next.component?.className)
            // The screens name the extra differently, so either key is accepted.
            assertEquals("328328", next.getStringExtra("city_code") ?: next.getStringExtra("city_key"))
        }
        val root = a.window.decorView
        for ((id, screen) in listOf(R.id.wd_daily_forecast to DailyActivity::class.java, R.id.wd_hourly_forecast to HourlyActivity::class.java,
                R.id.wd_weather_index to WeatherIndexActivity::class.java)) {
            root.findViewById<View>(id).findViewById<View>(R.id.weather_section_more).performClick()
            val next = shadowOf(a).nextStartedActivity
            assertEquals(screen.name, next.component?.className)
            assertEquals("328328", next.getStringExtra("city_key") ?: next.getStringExtra("city_code"))
        }

        val refresh = a.findViewById<SwipeRefreshLayout>(R.id.wd_refresh_layout)
        refresh.isRefreshing = true
        // mListener is SwipeRefreshLayout's private refresh listener; calling onRefresh on it acts
        // like a pull, and the wait ends when loading clears the spinner.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        await { !refresh.isRefreshing }
    }

    @Test fun locationButtonWithPermissionFindsTheCityAndReloads() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The server answers this position with Paris and Cloudy weather.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.85; longitude = 2.35 })
        val a = detail()
        a.findViewById<View>(R.id.wd_location_button).performClick()
        await { a.text(R.id.wd_city_name) == "Paris" && a.text(R.id.wd_weather_text) == "Cloudy" }
        assertEquals("5", a.text(R.id.wd_current_temp))
    }

    @Test fun refusedPermissionWithRationaleReloads_gpsOffShowsTheGpsDialog() {
        // With GPS off, the location button opens an alert dialog; the negative button dismisses
        // it.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val off = detail()
        off.findViewById<View>(R.id.wd_location_button).performClick()
        val gps = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(gps.isShowing)
        gps.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val a = detail()
        a.findViewById<View>(R.id.wd_location_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button leads to a permission request, which may arrive a few steps later.
        await { shadowOf(a).lastRequestedPermission != null }
        val request = shadowOf(a).lastRequestedPermission
        // Rationale shown and every permission denied: the screen reloads, which ends the refresh
        // started just below.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val refresh = a.findViewById<SwipeRefreshLayout>(R.id.wd_refresh_layout)
        refresh.isRefreshing = true
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        await { !refresh.isRefreshing }
    }

    @Test fun detailWithoutExtrasOpensWithTheIpCity() {
        val a = detail(null)
        assertFalse(a.isFinishing)
        assertEquals("Madrid", a.text(R.id.wd_city_name))
        assertEquals("Sunny", a.text(R.id.wd_weather_text))
    }

    @Test fun airQualityShowsTodayAndTheDaysChart_finishesWithoutCity() {
        // Without city_code the screen finishes at once.
        assertTrue(start<AirQualityActivity>().isFinishing)
        val a = start<AirQualityActivity>(Intent(app, AirQualityActivity::class.java).putExtra("city_code", "328328"))
        await { a.text(R.id.aq_value).isNotEmpty() }
        assertEquals("130", a.text(R.id.aq_value))
        assertEquals(a.getString(R.string.aqi_level_sensitive), a.text(R.id.aq_level))
        assertEquals("Unhealthy (Sensitive)", a.text(R.id.aq_category))
        val chart = a.findViewById<LineChart>(R.id.aq_chart)
        assertEquals(listOf(130f, 151f, 120f), chart.data.dataSets[0].entries.take(3).map { it.y })
        // The x-axis formatter labels index 1 as "12/17".
        assertEquals("12/17", chart.xAxis.valueFormatter.getFormattedValue(1f))
        a.findViewById<View>(R.id.weather_title_back).performClick()
        assertTrue(a.isFinishing)

        // the first day has no reading: the axes still span the other days' indexes and values
        withLondon { london ->
            london.edit("      \"value\": 130.0", "      \"value\": 0.0")
            // Built after the edit; the replaced text must match the file exactly, indentation
            // included, or replace changes nothing.
            val b = start<AirQualityActivity>(Intent(app, AirQualityActivity::class.java).putExtra("city_code", "328328"))
            await { b.text(R.id.aq_value).isNotEmpty() }
            val days = b.findViewById<LineChart>(R.id.aq_chart)
            // With the first day's reading at 0, the axis limits come from the other days' indexes
            // and values.
            assertEquals(4f, days.xAxis.axisMaximum)
            assertEquals(35f, days.axisLeft.axisMinimum)
        }
    }

    @Test fun weatherIndexTabsAndPagesFollowEachOther_finishesWithoutCity() {
        val closed = Robolectric.buildActivity(WeatherIndexActivity::class.java).setup()
        // No city code, so the screen finishes during setup.
        assertTrue(closed.get().isFinishing)
        val screen = Robolectric.buildActivity(WeatherIndexActivity::class.java, Intent(app, WeatherIndexActivity::class.java)
            .putExtra(WeatherIndexActivity.EXTRA_CITY_CODE, "328328").putExtra(WeatherIndexActivity.EXTRA_CATEGORY_INDEX, 2)).setup()
        val a = screen.get()
        val tabs = a.findViewById<TabLayout>(R.id.wi_tab_layout)
        val pager = a.findViewById<ViewPager2>(R.id.wi_view_pager)
        // Tabs appear only after the data loads, so the test waits for all five.
        await { tabs.tabCount == 5 }
        assertEquals(2, tabs.selectedTabPosition)
        assertEquals(2, pager.currentItem)
        // Selecting a tab moves the pager at once; moving the pager updates the tab only after a
        // looper step.
        tabs.getTabAt(4)!!.select()
        assertEquals(4, pager.currentItem)
        pager.currentItem = 1
        step()
        assertEquals(1, tabs.selectedTabPosition)

        // closed screens no longer hear of ads: a failed interstitial is not shown again for them
        closed.pause().stop().destroy()
        // Both screens are destroyed before the interstitial call.
        screen.pause().stop().destroy()
        AdManager.showInterstitial("check")
        step(1000)
        // Exactly one log line after a second of looper time means no destroyed screen triggered
        // another showInterstitial.
        assertEquals(1, ShadowLog.getLogsForTag("AdManager").count { it.msg.startsWith("showInterstitial") })
    }

    @Test fun dailyHourlyAndAlertScreensShowTheCity() {
        fun rows(a: Activity) = a.findViewById<LinearLayout>(R.id.wl_list)
        val daily = start<DailyActivity>(Intent(app, DailyActivity::class.java).putExtra("city_key", "328328").putExtra("city_label", "London"))
        await { rows(daily).childCount == 5 }
        assertEquals("London · next days", daily.text(R.id.weather_title_text))
        assertEquals(View.VISIBLE, daily.findViewById<View>(R.id.wl_weather_view).visibility)
        val hourly = start<HourlyActivity>(Intent(app, HourlyActivity::class.java).putExtra("city_key", "328328"))
        await { rows(hourly).childCount == 12 }
        // the location city: the IP weather's city (Madrid), whatever the key
        val located = start<HourlyActivity>(Intent(app, HourlyActivity::class.java).putExtra("city_key", "328328").putExtra("is_location", true))
        await { rows(located).childCount == 12 }
        assertTrue((rows(located).getChildAt(0) as TextView).text.contains("Sunny"))
        val alerts = start<BadWeatherHintActivity>(Intent(app, BadWeatherHintActivity::class.java).putExtra("city_key", "328328"))
        await { rows(alerts).childCount == 2 }
        assertTrue((rows(alerts).getChildAt(0) as TextView).text.contains("Yellow warning of heavy rain"))
    }
}
