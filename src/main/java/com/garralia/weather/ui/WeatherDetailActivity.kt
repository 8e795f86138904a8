/*
 * Shows one city's weather forecast on a single scrolling screen, and can switch the city to the
 * device's location. The city comes in as JSON in the launch intent, and loadWeather asks the
 * shared view model for its forecast. The forecast observer then fans each result out to the
 * panels, the header views, the air-quality bar, the alert pulse, the weather animation and the
 * background. The location button runs a chain of steps: GPS check, permission dialog or launcher,
 * location fetch, then city search. The search result replaces the city and triggers a reload.
 * Taps on the inner listeners are ignored if they come within 800 ms of the last accepted tap on
 * the same view.
 */
package com.garralia.weather.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.Checkable
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.garralia.weather.model.City
import com.garralia.weather.model.ResponseCitySearch
import com.garralia.weather.model.ResponseWeatherForecast
import com.garralia.weather.model.UnitInfo
import com.garralia.weather.ui.mikchart.HourlyActivity
import com.gyf.immersionbar.ImmersionBar
import pribrowser.ActivityWeatherDetailBinding
import pribrowser.AdLoader
import pribrowser.AlertsPanel
import pribrowser.AppGlobals
import pribrowser.BaseActivity
import pribrowser.CityLabels
import pribrowser.CityRepository
import pribrowser.CommonPopup
import pribrowser.DailyForecastPanel
import pribrowser.DailyPanel
import pribrowser.EventTracker
import pribrowser.ForecastPanel
import pribrowser.GpsSettingsDialog
import pribrowser.HourlyForecastPanel
import pribrowser.JsonParser
import pribrowser.LocationFetcher
import pribrowser.LocationPermissionDialog
import pribrowser.LocationPermissionHelper
import pribrowser.PermissionSettingsDialog
import pribrowser.PulsePanel
import pribrowser.R
import pribrowser.ToastUtils
import pribrowser.UnitManager
import pribrowser.UnitType
import pribrowser.VMStoreRegistry
import pribrowser.ViewUtils
import pribrowser.WeatherAnimations
import pribrowser.WeatherData
import pribrowser.WeatherDetailViewModel
import pribrowser.WeatherHelper
import pribrowser.WeatherIconPanel
import pribrowser.WeatherIndexPanel
import pribrowser.WeatherTypes
import weather.common.utils.VMStore

/**
 * The city, the last forecast, the binding and the panels are all nullable fields, shared by the
 * observers, the click listeners and the callbacks.
 */
class WeatherDetailActivity : BaseActivity() {

    // The view model lives in a shared store kept under a fixed key
    val viewModel: WeatherDetailViewModel by run {
        // The delegate expression runs when the activity object is built. The store is looked up
        // or created under this key, and bound to this host, at that point. ViewModelLazy only
        // creates the view model on first access, from the store's ViewModelStore.
        val key = "weather_detail_vm"
        val store = if (VMStoreRegistry.getStores().keys.contains(key)) {
            VMStoreRegistry.getStores()[key] as VMStore
        } else {
            // The first activity to reach here creates the store and registers it. Later instances
            // reuse the same store, so they get the same view model.
            VMStore().also { VMStoreRegistry.getStores()[key] = it }
        }
        store.bindHost(this)
        ViewModelLazy(
            WeatherDetailViewModel::class,
            { store.viewModelStore },
            { ViewModelProvider.NewInstanceFactory() }
        )
    }
    /**
     * Bound to the main looper. onDestroy uses it to remove hideAlertRunnable.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by registerPermissionLauncher, which runs first in initView. The permission dialog's
     * confirm action reads it later.
     */
    private lateinit var permissionLauncherRef: ActivityResultLauncher<Array<String>>
    /**
     * Scale range for the alert icon pulse. With REVERSE mode and 500 ms per leg, the icon grows
     * from 0.8 to 1.6 and shrinks back once per second.
     */
    private val pulseAnimator = ValueAnimator.ofFloat(0.8f, 1.6f)

    private var city: City? = null
    private var forecast: ResponseWeatherForecast? = null
    private var binding: ActivityWeatherDetailBinding? = null

    private var weatherIconPanel: WeatherIconPanel? = null
    private var dailyForecastPanel: DailyForecastPanel? = null
    private var alertsPanel: AlertsPanel? = null
    private var hourlyPanel: HourlyForecastPanel? = null
    private var weatherIndexPanel: WeatherIndexPanel? = null
    private var forecastPanel: ForecastPanel? = null
    private var pulsePanel: PulsePanel? = null
    private var dailyPanel: DailyPanel? = null
    /**
     * Stays 0 until a non-null forecast arrives, so onResume never triggers a reload before the
     * first result.
     */
    private var lastRefreshTime = 0L
    private var hideAlertRunnable: Runnable? = null
    private var rotationAnimator: ObjectAnimator? = null
    
    /**
     * Source label read from the intent. Sent with the page-show event.
     */
    private var from = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = createContentView()
        setContentView(root)
        ImmersionBar.with(this).statusBarDarkFont(false).init()

        val bundle = intent.extras
        if (bundle != null) {
            // Both reads share one runCatching block. If the city JSON fails to parse, city stays
            // null and from is never read, so it keeps its empty default.
            kotlin.runCatching {
                city = JsonParser.getInstance().fromJson(bundle.getString(PARAM_CITY_KEY, ""), City::class.java)
                from = bundle.getString(FROM_SOURCE_KEY, "")
            }
        }

        // Runs after the extras are read, so the header and the first loadWeather call can use the
        // intent's city.
        initView()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the infinite pulse, so it no longer updates the alert icon after the screen is
        // gone.
        pulseAnimator.cancel()
        binding?.weatherAnimation?.cancelAnimation()
        hideAlertRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun onPause() {
        super.onPause()
        // Paused rather than cancelled, so onResume continues the pulse from where it stopped.
        pulseAnimator.pause()
        binding?.weatherAnimation?.pauseAnimation()
        // Also resets the location button's angle to 0.
        stopRotation()
    }

    override fun onResume() {
        super.onResume()

        binding?.weatherAnimation?.resumeAnimation()
        pulseAnimator.resume()
        // The day/night background is checked again on every resume, against the last forecast's
        // sun data.
        updateBackground()
        // Reloads only if data has loaded before and it is older than 300000 ms (five minutes).
        // For example, a resume 360000 ms after the last forecast reloads; one after 200000 ms
        // does not.
        if (lastRefreshTime > 0L && System.currentTimeMillis() - lastRefreshTime > 300000L) {
            loadWeather()
        }
    }

    private fun createContentView(): View? {
        // The binding is stored in the field before the root is returned. onCreate then sets the
        // root as the content view.
        val inflated = ActivityWeatherDetailBinding.inflate(layoutInflater)
        binding = inflated
        return inflated?.root
    }

    private fun observeViewModel() {
        // A change of temperature unit redraws only the current temperature and its unit label.
        UnitManager.getUnit(UnitType.TEMPERATURE)
            .observe(this) { updateTemperature() }

        // The view model's city is used only when the intent gave none. A city from the intent
        // always wins.
        viewModel.getCity()?.observe(this) { c ->
            if (c != null && city == null) {
                city = c
                binding?.cityName?.text = getCityDisplayName(c)
            }
        }
        // Any emission ends the pull-to-refresh spinner and, after 2 seconds, the location
        // spinner. A null forecast does this too. Only a non-null forecast updates the fields and
        // the views.
        viewModel.getForecast()?.observe(this) { f ->
            if (f != null) {
                // Recorded before the views are drawn. onResume measures the five-minute staleness
                // from this value.
                lastRefreshTime = System.currentTimeMillis()
                forecast = f
                updateTodayDetails()
                weatherIconPanel?.bind(f, city)
                dailyForecastPanel?.bind(f)
                // The hourly panel is bound 1000 ms later, posted on its chart view. The other
                // panels are bound at once.
                hourlyPanel?.getBinding()?.chart?.postDelayed({ hourlyPanel?.bind(f) }, 1000)
                weatherIndexPanel?.bind(f)
                alertsPanel?.bind(f)
                forecastPanel?.bind(f)
                pulsePanel?.bind(f)
                dailyPanel?.bind(f)
                // Passes the city field as it is now, which may still be null.
                updateWeatherIcon(city, f)
                updateAirAndPollen(f)
                updateBackground()
            }
            binding?.refreshLayout?.isRefreshing = false
            // Stop the location spinner shortly after the data arrives
            binding?.locationButton?.postDelayed({
                stopRotation()
            }, 2000)
        }
    }

    private fun updateAirAndPollen(forecast: ResponseWeatherForecast) {
        // Only the first air-and-pollen entry is shown. With no entries, the air-quality views
        // keep their old text.
        val airAndPollen = forecast.airAndPollen?.firstOrNull()

        airAndPollen?.let { airAndPollen ->
            airAndPollen.value?.toInt()?.let { value ->
                binding?.airQuality?.aqiValue?.text = value.toString()
                // aqiPercent maps the value to a position along the bar, as a percentage.
                // alignIndicator turns it into pixels.
                val alignPercent = WeatherData.aqiPercent(value.toDouble())
                // Alignment waits for layout, because before it the bar's width is 0 and the
                // indicator would sit at the start. The listener runs once and removes itself.
                binding?.airQuality?.aqiBar?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding?.airQuality?.aqiBar?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        alignIndicator(alignPercent, this@WeatherDetailActivity)
                    }
                })
                // The level label comes from a string resource that WeatherData picks for the same
                // value.
                binding?.airQuality?.aqiLevel?.text =
                    getString(WeatherData.aqiLevelRes(value.toDouble()))
            }
            // The category is set even when the entry has no value.
            binding?.airQuality?.aqiCategory?.text = airAndPollen.category
        }
    }

    private fun alignIndicator(
        alignPercent: Int,
        context: WeatherDetailActivity
    ) {
        // Converts the percentage into a start margin in pixels from the bar's width. For example,
        // 40 on a 500 px bar gives 0.4 × 500 = 200 px. The binding must be non-null here, because
        // of the `!!`.
        val alignPx =
            (alignPercent / 100.0 * context.binding!!.airQuality.aqiBar.width).toInt()
        // The indicator must sit in a RelativeLayout, or this cast throws.
        val params = context.binding?.airQuality?.aqiIndicator?.layoutParams as RelativeLayout.LayoutParams
        // Applied only when it changes, as setting the params requests another layout pass.
        if (params.marginStart != alignPx) {
            params.marginStart = alignPx
            context.binding?.airQuality?.aqiIndicator?.layoutParams = params
        }
    }

    private fun updateBackground() {
        val sun = forecast?.extra?.sun
        // With no forecast yet, sun is null, and isNight decides from that. initView calls this
        // before any data arrives.
        if (WeatherHelper.isNight(sun)) {
            binding?.root?.setBackgroundResource(R.drawable.bg_weather_dark)
        } else {
            binding?.root?.setBackgroundResource(R.drawable.bg_weather_bright)
        }
    }

    private fun updateWeatherIcon(city: City?, forecast: ResponseWeatherForecast?) {
        val binding = binding ?: return
        // Looks up the icon code from the forecast, then maps it to one animation.
        val weatherType = WeatherData.weatherIconCode(forecast)
        val animationView = binding.weatherAnimation

        // The checks run in order, and the first match wins. A code that matches no predicate gets
        // the cloudy animation.
        when {
            WeatherTypes.isSunny(weatherType) -> WeatherAnimations.playSunny(animationView)
            WeatherTypes.isRainy(weatherType) -> WeatherAnimations.playRain(animationView)
            WeatherTypes.isCloudy(weatherType) -> WeatherAnimations.playCloudy(animationView)
            WeatherTypes.isSnowy(weatherType) -> WeatherAnimations.playSnow(animationView)
            WeatherTypes.isThunderstorm(weatherType) -> WeatherAnimations.playThunder(animationView)
            WeatherTypes.isFoggy(weatherType) -> WeatherAnimations.playFog(animationView)
            WeatherTypes.isWindy(weatherType) -> WeatherAnimations.playWind(animationView)
            else -> WeatherAnimations.playCloudy(animationView)
        }
    }

    private fun stopRotation() {
        // Any exception from cancelling or resetting is swallowed. Callers can call this even when
        // no rotation was started.
        runCatching {
            rotationAnimator?.cancel()
            binding?.locationButton?.rotation = 0f
        }
    }

    private fun updateTodayDetails() {
        // The current temperature and its unit label are drawn first, through the shared path that
        // the unit observer also uses.
        updateTemperature()

        // Today's high and low come from the first daily entry. UnitManager draws them in the
        // current unit.
        forecast?.daily?.dailyForecasts?.firstOrNull()?.let { today ->
            today.temperature?.maximum?.let { tv -> binding?.maxTemp?.let { v -> UnitManager.showTemperature(v, this, tv) } }
            today.temperature?.minimum?.let { tv ->
                binding?.minTemp?.let { v -> UnitManager.showTemperature(v, this, tv) }
                // The minimum is shown in two places, the low value and the minimum label.
                binding?.minTempLabel?.let { v -> UnitManager.showTemperature(v, this, tv) }
            }
        }

        binding?.weatherText?.text = WeatherData.weatherText(forecast)
        val wind = WeatherData.wind(forecast)
        binding?.windText?.let { UnitManager.showWind(it, this, wind) }

        // The alert line is redrawn from the same forecast on every update, including unit
        // changes.
        updateCountryAlerts()
    }

    private fun startRotation() {
        val target = binding?.locationButton ?: return

        try {
            // The animator is created once and reused. The later calls re-apply its settings and
            // restart it on every location request.
            if (rotationAnimator == null) {
                rotationAnimator = ObjectAnimator.ofFloat(target, "rotation", 0f, 360f)
            }
            rotationAnimator?.apply {
                duration = 1000
                // Spins one turn per second without end. stopRotation cancels it and resets the
                // angle.
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
            }
        } catch (_: Throwable) {
        }
    }

    private fun updateTemperature() {
        // Without a current temperature, this returns early and the views keep their previous
        // text.
        val temp = WeatherData.currentTemperature(forecast) ?: return

        try {
            val display = UnitManager.formatTemperature(temp)
            // The unit label comes from the live unit value, so it follows the last call to
            // setTemperatureUnit.
            val unitStr = UnitManager.getUnit(UnitType.TEMPERATURE).value?.unitStr

            binding?.currentTemp?.text = display
            binding?.tempUnit?.text = unitStr
        } catch (_: Throwable) {
        }
    }

    private fun requestLocationPermission() {
        // Skipped once the activity is no longer alive, because dialogs and location requests need
        // a live host.
        if (ViewUtils.isAlive(this)) {
            if (LocationPermissionHelper.hasPermission()) {
                requestCurrentLocation()
            } else {
                // Without permission, a custom dialog is shown first. The system request starts
                // only from its confirm action, which goes through the registered launcher.
                LocationPermissionDialog().run {
                    setListener(object : LocationPermissionDialog.Listener {
                        override fun onConfirm() { EventTracker.logAction("weather_page_location_permission_request")
                            LocationPermissionHelper.request(permissionLauncherRef)
                        }
                        override fun onCancel() { EventTracker.logEvent("weather_page_location_permission_not_granted") }
                    })
                    show(this@WeatherDetailActivity)
                }
            }
        }
    }

    private fun initView() {
        // Must run first. The launcher has to be registered during onCreate, before the activity
        // starts.
        registerPermissionLauncher()
        bindClickListeners()
        // The observers are attached before the panels are created. LiveData only delivers to them
        // once the activity has started, and by then the panels exist.
        observeViewModel()
        bindRefreshListener()
        binding?.unitSwitch?.setOnClickListener(UnitSwitchClickListener(binding?.unitSwitch, 800L, this))
        weatherIconPanel = WeatherIconPanel(binding?.currentWeather, this)
        // Tapping the daily panel opens the daily screen for this city. A city without a key opens
        // nothing.
        dailyForecastPanel = DailyForecastPanel(this, this, binding?.dailyForecast) {
            city?.key?.let { DailyActivity.start(this, it, CityLabels.labelOf(city), CityRepository.isLocationCity(city)) }
        }
        hourlyPanel = HourlyForecastPanel(this, binding?.hourlyForecast) {
            city?.key?.let { HourlyActivity.start(this, it, CityLabels.labelOf(city), CityRepository.isLocationCity(city)) }
        }
        weatherIndexPanel = WeatherIndexPanel(binding?.weatherIndex)
        // Built only when the alerts section exists in the binding. Otherwise alertsPanel stays
        // null and its bind calls are skipped.
        alertsPanel = binding?.alertsSection?.let { AlertsPanel(this, it) }
        forecastPanel = ForecastPanel(this, binding?.forecastSection)
        pulsePanel = PulsePanel(this, binding?.pulseSection)
        dailyPanel = DailyPanel(binding?.dailySection)
        // The spinner is shown before the first load. The forecast observer clears it.
        binding?.refreshLayout?.isRefreshing = true
        loadWeather()
        binding?.refreshButton?.let { it.setOnClickListener(RefreshButtonClickListener(it, 800L)) }
        updateBackground()
        EventTracker.logPageShow("weather_page_show", source = from)
        loadInterstitialAd()
    }

    private fun requestCurrentLocation() {
        if (ViewUtils.isAlive(this)) {
            // The button spins while the location is fetched and the city is searched. The
            // forecast observer stops it 2 seconds after data arrives.
            startRotation()
            LocationFetcher.requestLocation { lat, lng ->
                if (lat != null && lng != null) {
                    // Coordinates go to the city search as strings. CitySearchCallback handles the
                    // result.
                    CityRepository.searchByLocation("$lat", "$lng", CitySearchCallback(this))
                } else {
                    // Without coordinates, no search or reload happens. The toast is the only
                    // feedback.
                    ToastUtils.show(R.string.location_failed)
                }
            }
        }
    }

    private fun getCityDisplayName(city: City?): String {
        // Uses the city's localized name, then its country's. If both are empty, a fixed
        // placeholder is shown. A null city also gets the placeholder.
        return city?.localizedName.takeIf { !it.isNullOrEmpty() }
            ?: city?.country?.localizedName.takeIf { !it.isNullOrEmpty() }
            ?: "—— ——"
    }

    private fun registerPermissionLauncher() {
        // Every result goes to onPermissionResult, which checks the permission again rather than
        // reading the result map.
        permissionLauncherRef = registerForActivityResult(LocationPermissionHelper.permissionContract()) { result -> onPermissionResult(result) }
    }

    private fun onPermissionResult(result: Map<String, Boolean>) {
        if (ViewUtils.isAlive(this)) {
            if (LocationPermissionHelper.hasPermission()) {
                EventTracker.logEvent("weather_page_location_permission_granted")
                requestCurrentLocation()
            } else {
                // If the system can still show a rationale, the user may be asked again later, so
                // weather loads for the current city. Otherwise the user is offered the app
                // settings.
                if (LocationPermissionHelper.shouldShowRationale(this)) {
                    EventTracker.logEvent("weather_page_location_permission_not_granted")
                    loadWeather()
                } else {
                    LocationPermissionHelper.showSettingsDialog(this, LocationPermissionCallback(this))
                }
            }
        }
    }

    private fun bindClickListeners() {
        binding?.backButton?.setOnClickListener { onBackClicked(it) }
        // The extra container is always hidden when the screen is set up.
        binding?.extraContainer?.visibility = View.GONE
        binding?.badWeatherHint?.setOnClickListener(BadWeatherClickListener(binding?.badWeatherHint, 800L, this))
        binding?.weatherIndex?.moreButton?.setOnClickListener(ServiceClickListener(binding?.weatherIndex?.moreButton, 800L))
        binding?.airQuality?.aqiDetail?.setOnClickListener(AirQualityClickListener(binding?.airQuality?.aqiDetail, 800L, this))
        // Shows the intent's city, or the placeholder until the view model or a location search
        // provides one.
        binding?.cityName?.text = getCityDisplayName(city)
        binding?.locationButton?.setOnClickListener(LocationButtonClickListener(binding?.locationButton, 800L, this))
    }

    private fun onBackClicked(view: View?) {
        finish()
    }

    private fun showUnitPopup(contentView: View, popupView: CommonPopup) {
        // Both options are looked up in the popup's own content view and wired to the popup shown
        // for this tap, so each choice can dismiss it.
        val celsius = contentView.findViewById<View>(R.id.unit_celsius)
        celsius.setOnClickListener(CelsiusClickListener(celsius, 800L, this, popupView))
        val fahrenheit = contentView.findViewById<View>(R.id.unit_fahrenheit)
        fahrenheit.setOnClickListener(UnitFahrenheitClickListener(fahrenheit, 800L, this, popupView))
    }

    /**
     * All inner listeners share this debounce. A tap is accepted if more than interval ms have
     * passed since the last accepted tap on the target, and Checkable targets always pass. For
     * example, with 800 ms, a tap 500 ms after the last is ignored, and one at 900 ms is accepted.
     */
    private inner class UnitSwitchClickListener(private val target: View?, private val interval: Long, private val activity: WeatherDetailActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            val now = System.currentTimeMillis()
            if (now - ViewUtils.getLastClickTime(target) > interval || target is Checkable) {
                ViewUtils.setLastClickTime(target, now)
                // The popup content is inflated fresh on every accepted tap. It is shown as a
                // drop-down anchored under the unit label, 10 px lower.
                val contentView = LayoutInflater.from(activity).inflate(R.layout.popup_temperature_unit, null)
                CommonPopup.Builder(activity)
                    .setContentView(contentView)
                    .build().let { popupView ->
                        val shownPopup = popupView.showAsDropDown(activity.binding?.tempUnit, 0, 10)
                        activity.showUnitPopup(contentView, shownPopup)
                    }
            }
        }
    }

    private inner class CelsiusClickListener(private val target: View, private val interval: Long, private val activity: WeatherDetailActivity, private val popup: CommonPopup) : View.OnClickListener {
        override fun onClick(view: View?) {
            val now = System.currentTimeMillis()
             if (now - ViewUtils.getLastClickTime(target) > interval || target is Checkable) {
                ViewUtils.setLastClickTime(target, now)
                // The new unit is stored before the redraw, so updateTodayDetails formats with it.
                UnitManager.setTemperatureUnit(UnitInfo("℃", 17))
                activity.onUnitChanged()
                popup.dismiss()
            }
        }
    }

    private fun onUnitChanged() {
        updateTodayDetails()
    }

    private inner class UnitFahrenheitClickListener(private val target: View, private val interval: Long, private val activity: WeatherDetailActivity, private val popup: CommonPopup) : View.OnClickListener {
        override fun onClick(view: View?) {
            val now = System.currentTimeMillis()
             if (now - ViewUtils.getLastClickTime(target) > interval || target is Checkable) {
                ViewUtils.setLastClickTime(target, now)
                UnitManager.setTemperatureUnit(UnitInfo("℉", 18))
                activity.onUnitChanged()
                popup.dismiss()
            }
        }
    }

    /**
     * The pull-to-refresh spinner is shown by hand, because a button tap does not start it the way
     * a pull gesture does.
     */
    private inner class RefreshButtonClickListener(private val target: View, private val interval: Long) : View.OnClickListener {
        override fun onClick(view: View?) {
            val now = System.currentTimeMillis()
             if (now - ViewUtils.getLastClickTime(target) > interval || target is Checkable) {
                ViewUtils.setLastClickTime(target, now)
                binding?.refreshLayout?.isRefreshing = true
                loadWeather()
            }
        }
    }

    private fun bindRefreshListener() {
        // A pull only requests data. The spinner stays until the forecast observer clears it.
        binding?.refreshLayout?.setOnRefreshListener { loadWeather() }
    }

    private fun loadWeather() {
        // A location city is loaded by language alone. Any other city is passed as it is, even if
        // it is still null.
        if (CityRepository.isLocationCity(city)) {
            viewModel.loadLocationWeather(WeatherHelper.currentLanguage())
        } else {
            viewModel.loadCityWeather(city, WeatherHelper.currentLanguage())
        }
    }

    private fun updateCountryAlerts() {
        val alertText = binding?.alertText ?: return
        val alerts = forecast?.countryAlerts
        // With no alerts, a running pulse stops and the static icon is shown at its own size.
        if (alerts.isNullOrEmpty()) {
            pulseAnimator.cancel()
            binding?.alertIcon?.apply { scaleX = 1f; scaleY = 1f }
            binding?.alertIcon?.setImageResource(R.mipmap.ic_alert_none)
            alertText.text = getString(R.string.no_weather_alert)
        } else {
            binding?.alertIcon?.setImageResource(R.mipmap.ic_alert_active)
            // Old update listeners are removed first. Otherwise each forecast would add another
            // listener, and each would scale the icon on every frame.
            pulseAnimator.removeAllUpdateListeners()
            pulseAnimator.addUpdateListener { onPulseUpdate(it) }
            pulseAnimator.repeatMode = ValueAnimator.REVERSE
            pulseAnimator.repeatCount = ValueAnimator.INFINITE
            pulseAnimator.duration = 500
            pulseAnimator.start()
            binding?.alertText?.isFocusable = true
            // The count is formatted into the alert string, for example 3 for three alerts.
            alertText.text = getString(R.string.weather_alert_count, this.forecast?.countryAlerts?.size)
        }
        // Marks the text selected in both branches. A TextView set to marquee scrolls only while
        // selected.
        alertText.isSelected = true
    }

    private fun onPulseUpdate(animation: ValueAnimator) {
        // Falls back to a scale of 1 when the animated value is not a Float.
        val scale = (animation.animatedValue as? Float) ?: 1f
        binding?.alertIcon?.scaleX = scale
        binding?.alertIcon?.scaleY = scale
    }

    private inner class AirQualityClickListener(private val target: View?, private val interval: Long, private val activity: WeatherDetailActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            val now = System.currentTimeMillis()
             if (now - ViewUtils.getLastClickTime(target) > interval || target is Checkable) {
                ViewUtils.setLastClickTime(target, now)
                EventTracker.logAction("airquality_click")
                // Opens the air-quality screen only if the current city has a key. The location
                // flag goes along with it.
                activity.city?.key?.let { cityKey ->
                    AirQualityActivity.start(activity, cityKey, CityRepository.isLocationCity(activity.city))
                }
            }
        }
    }

    private inner class ServiceClickListener(private val target: View?, private val interval: Long) : View.OnClickListener {
        override fun onClick(view: View?) {
            val now = System.currentTimeMillis()
             if (now - ViewUtils.getLastClickTime(target) > interval || target is Checkable) {
                ViewUtils.setLastClickTime(target, now)
                EventTracker.logAction("service_click")
                // The value of isLocationCity is passed as the withNoLocation argument.
                city?.key?.let { cityKey ->
                    WeatherIndexActivity.start(
                        this@WeatherDetailActivity,
                        cityKey,
                        withNoLocation = CityRepository.isLocationCity(city)
                    )
                }
            }
        }
    }

    private inner class BadWeatherClickListener(private val target: View?, private val interval: Long, private val activity: WeatherDetailActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            val now = System.currentTimeMillis()
             if (now - ViewUtils.getLastClickTime(target) > interval || target is Checkable) {
                ViewUtils.setLastClickTime(target, now)
                // Without a city key the tap is still used up by the debounce, but nothing opens.
                city?.key?.let { cityKey ->
                    BadWeatherHintActivity.start(activity, cityKey, CityRepository.isLocationCity(city))
                }
            }
        }
    }

    private inner class LocationButtonClickListener(private val target: View?, private val interval: Long, private val activity: WeatherDetailActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            val now = System.currentTimeMillis()
            if (now - ViewUtils.getLastClickTime(target) > interval || target is Checkable) {
                ViewUtils.setLastClickTime(target, now)
                // GPS is checked before permission. With GPS off, the settings dialog is shown
                // instead, and no permission is asked.
                if (LocationPermissionHelper.isGpsEnabled()) {
                    activity.requestLocationPermission()
                } else {
                    LocationPermissionHelper.showGpsDialog(activity, GpsSettingsCallback(activity))
                }
            }
        }
    }

    private inner class CitySearchCallback(private val activity: WeatherDetailActivity) : Function1<ResponseCitySearch?, Unit> {
        override fun invoke(response: ResponseCitySearch?) {
            // Only the first search result is used. With no result, weather reloads for the city
            // already held.
            val location = response?.data?.firstOrNull()
            if (location == null) {
                loadWeather()
            } else {
                // The found city is marked as the location city and saved before it becomes the
                // current city. loadWeather then takes the location branch.
                location.setLocation(true)
                CityRepository.saveLocationCity(location)
                activity.city = location
                binding?.cityName?.text = getCityDisplayName(location)
                loadWeather()
            }
        }
    }

    private inner class LocationPermissionCallback(private val activity: WeatherDetailActivity) : PermissionSettingsDialog.Callback {
        override fun onConfirm() {
            if (ViewUtils.isAlive(activity)) {
                // Opens the system app settings with the application context. No reload happens
                // here, and any later one comes from onResume's staleness check.
                LocationPermissionHelper.openAppSettings(AppGlobals.getContext())
            }
        }

        override fun onCancel() {
            if (ViewUtils.isAlive(activity)) {
                // Declining the settings dialog counts as permission not granted. The weather then
                // loads for the current city.
                EventTracker.logEvent("weather_page_location_permission_not_granted")
                loadWeather()
            }
        }
    }

    private inner class GpsSettingsCallback(private val activity: WeatherDetailActivity) : GpsSettingsDialog.Callback {
        override fun onConfirm() {
            if (ViewUtils.isAlive(activity)) {
                EventTracker.logAction("weather_page_open_gps_settings")
                // After opening the GPS settings, a toast hint is shown. The user must tap the
                // location button again once GPS is on.
                LocationPermissionHelper.openGpsSettings(AppGlobals.getContext())
                ToastUtils.show(R.string.open_gps_hint)
            }
        }

        override fun onCancel() {
            if (ViewUtils.isAlive(activity)) {
                // Declining to turn on GPS falls back to loading weather for the current city.
                loadWeather()
            }
        }
    }

    private fun loadInterstitialAd() {
        // Preloads the interstitial for this placement name when the screen is set up. Nothing in
        // this class shows it.
        AdLoader.preload("prb_weather_detail_hourly_inter")
    }

    companion object {
        /**
         * Intent extra that holds the City as JSON. onCreate parses it.
         */
        const val PARAM_CITY_KEY = "param2"

        /**
         * Intent extra for the source label that is sent with the page-show event.
         */
        const val FROM_SOURCE_KEY = "from_source"

        const val ARG_TYPE_0: Int = 0

        const val ARG_TYPE_1: Int = 1

        const val ARG_TYPE_2: Int = 2

        const val ARG_TYPE_3: Int = 3

        const val ARG_TYPE_4: Int = 4

        const val ARG_TYPE_5: Int = 5
    }
}
