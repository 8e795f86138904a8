/*
 * Shows one city's air-quality screen. It reads a city code and a no-location flag from the
 * launching intent, fetches daily forecasts, and fills in the current reading, its level and
 * category, and a line chart of readings by day. Control runs from onCreate to loadWeather, then
 * through the repository callback to onForecastLoaded. That callback appends to the shared
 * dailyForecasts list before showCurrentPollen and setupChart read it. The chart's x values are
 * indexes into that list, and the x-axis formatter uses them to look up each day's date.
 */
package com.garralia.weather.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.garralia.weather.model.DailyForecast
import com.garralia.weather.model.ResponseWeatherForecast
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.gyf.immersionbar.ImmersionBar

import java.text.SimpleDateFormat

import kotlin.math.abs

import pribrowser.ActivityAirQualityBinding
import pribrowser.AdEventListener
import pribrowser.AirQualityUtils
import pribrowser.ChartMarkerView
import pribrowser.EventTracker
import pribrowser.InterstitialAdManager
import pribrowser.R
import pribrowser.ViewUtils
import pribrowser.WeatherRepository

class AirQualityActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAirQualityBinding

    /**
     * Stays empty when the intent has no city code; onCreate then closes the screen unless
     * noLocation is true.
     */
    private var cityCode = ""

    /**
     * Filled only by onForecastLoaded; a day's position here is its chart x value and the key for
     * its axis label, so the order must not change after the chart is built.
     */
    private val dailyForecasts = mutableListOf<DailyForecast>()

    private var noLocation = false

    companion object {
        /**
         * The extra keys must match the ones onCreate reads; with noLocation true, an empty
         * cityCode is accepted.
         */
        fun start(context: Context, cityCode: String, noLocation: Boolean) {
            val intent = Intent(context, AirQualityActivity::class.java).apply {
                putExtra("city_code", cityCode)
                putExtra("city_with_no_location", noLocation)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Registered in onCreate before the layout is inflated; a loaded ad is shown at once with the
     * same placement key, and a failure leads to one delayed show attempt.
     */
    class InterstitialAdListener : AdEventListener() {
        override fun onAdFailed(error: String?) {
            super.onAdFailed(error)
            showInterstitialAd()
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            InterstitialAdManager.showAd("prb_weather_detail_airquality_inter")
        }

        private fun showInterstitialAd() {
            // Retry after a short delay
            Handler().postDelayed({
                InterstitialAdManager.showAd("prb_weather_detail_airquality_inter")
            }, 1000)
        }
    }

    /**
     * Closes the activity on an accepted click; with the 800 ms interval used in onCreate, a click
     * 500 ms after an accepted one is dropped, while one 900 ms later closes the screen.
     */
    class DebouncedClickListener(
        private val view: View,
        private val interval: Long,
        private val activity: AirQualityActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore repeated clicks within the interval; checkable views are never throttled
            if (currentTimeMillis - ViewUtils.getLastClickTime(view) > interval || view is Checkable) {
                ViewUtils.setLastClickTime(view, currentTimeMillis)
                activity.finish()
            }
        }
    }

    /**
     * Does nothing on selection; setupChart also turns touch off on the chart.
     */
    class EmptyChartListener : OnChartValueSelectedListener {
        override fun onValueSelected(entry: Entry?, highlight: Highlight?) {}
        override fun onNothingSelected() {}
    }

    /**
     * toInt truncates toward zero, so 42.9 becomes "42" and -1.5 becomes "-1".
     */
    class IntegerValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return value.toInt().toString()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InterstitialAdManager.setAdListener(InterstitialAdListener())

        binding = ActivityAirQualityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ImmersionBar.with(this).statusBarDarkFont(false).init()

        // Both extras are read before the guard, and the early return skips the back listener, the
        // load and the page-show event.
        noLocation = intent.getBooleanExtra("city_with_no_location", false)
        cityCode = intent.getStringExtra("city_code") ?: ""

        if (!noLocation && cityCode.isEmpty()) {
            finish()
            return
        }

        binding.titleBar.ivBack.setOnClickListener(DebouncedClickListener(binding.titleBar.ivBack, 800, this))
        binding.titleBar.tvTitle.text = getString(R.string.air_quality)

        loadWeather()

        EventTracker.logEvent(
            eventName = "weather_air_quality_page_show",
            pageKey = "weather_page"
        )
    }

    /**
     * Only DAILY_WEATHER values are requested; each callback drops its first argument and hands
     * the forecast, or null, to onForecastLoaded.
     */
    private fun loadWeather() {
        if (noLocation) {
            WeatherRepository.fetchIpWeather(valuesList = arrayListOf("DAILY_WEATHER")) { _, ipWeather ->
                onForecastLoaded(ipWeather?.data?.weatherInfo)
            }
        } else {
            WeatherRepository.fetchCityWeather(
                cityCode = cityCode,
                valuesList = arrayListOf("DAILY_WEATHER")
            ) { _, forecast ->
                onForecastLoaded(forecast)
            }
        }
    }

    /**
     * A null forecast or a missing daily list leaves the views untouched; otherwise the days are
     * appended, and then the summary and chart are drawn from the whole list.
     */
    private fun onForecastLoaded(forecast: ResponseWeatherForecast?) {
        val daily = forecast?.daily?.dailyForecasts
        if (daily != null) {
            dailyForecasts.addAll(daily)
            showCurrentPollen()
            setupChart()
        }
    }

    private fun showCurrentPollen() {
        // Uses the first reading of the first day and returns early if either list is null or
        // empty. A null value skips the number, indicator and level but still sets the category
        // text.
        val pollen = dailyForecasts.firstOrNull()?.airAndPollen?.firstOrNull() ?: return
        pollen.value?.toInt()?.let { value ->
            binding.tvValue.text = value.toString()
            // Treated as a percentage of the bar; the value is truncated to an int first, so 57.8
            // is looked up as 57.
            val index = AirQualityUtils.indexPercent(value.toDouble())

            // The bar's width is only set after layout, so the margin is computed in a listener
            // that runs on each layout pass. For example, an index of 40 on a 500 px bar gives a
            // 200 px start margin.
            binding.indexBar.viewTreeObserver.addOnGlobalLayoutListener {
                // Place the indicator at the index's share (0..100) of the bar width
                val indicatorPos = (index / 100.0 * binding.indexBar.width).toInt()
                val params = binding.indicator.layoutParams as RelativeLayout.LayoutParams
                // Applied only when it changes, as setting the params requests another layout pass.
                if (params.marginStart != indicatorPos) {
                    params.marginStart = indicatorPos
                    binding.indicator.layoutParams = params
                }
            }

            binding.tvLevel.text = getString(AirQualityUtils.levelTextRes(value.toDouble()))
        }
        binding.tvCategory.text = pollen.category
    }

    private fun setupChart() {
        // Builds one entry per day with a nonzero reading, keeping the day's index as x so that
        // skipped days leave gaps. For example, readings [0, 30, 50, 20] give entries (1,30),
        // (2,50) and (3,20), with min 20 and max 50.
        val chart: LineChart = binding.chart
        val entries = ArrayList<Entry>()

        var max = 0.0f
        var min = 0.0f

        // Days without a value are skipped; min/max are taken over the rest
        dailyForecasts.forEachIndexed { index, forecast ->
            val pollen = forecast.airAndPollen?.firstOrNull()
            // Missing readings become 0 and fall under the same skip as a reading of 0.
            val value = pollen?.value?.toFloat() ?: 0.0f
            if (value != 0.0f) {
                // Min and max are seeded by the first reading, whichever day has it.
                when(entries.size) {
                    0 -> {
                        max = value
                        min = value
                    }
                }

                if (min > value) {
                    min = value
                }

                if (max < value) {
                    max = value
                }

                entries.add(Entry(index.toFloat(), value))
            }
        }

        val dataSet = createDataSet(entries)
        chart.setData(LineData(dataSet))

        val description = Description().apply {
            setText("")
        }
        chart.setDescription(description)

        chart.axisLeft.apply {
            setEnabled(false)
            // Pads the y range below and above. With min 20 and max 50, the axis spans 10 to 56;
            // with no entries both stay 0, so it spans 0 to 6.
            setAxisMinimum(min - abs(min / 2.0f))
            setAxisMaximum(max + 6.0f)
        }
        chart.axisRight.setEnabled(false)
        chart.legend.setEnabled(false)
        chart.setTouchEnabled(false)
        chart.setScaleEnabled(false)

        chart.xAxis.apply {
            setLabelCount(4)
            setDrawGridLines(false)
            setDrawAxisLine(false)
            setTextColor(Color.WHITE)
            setTextSize(12f)
            setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // The x value is truncated to a list index; an index outside the list throws,
                    // and the catch turns that into a blank label.
                    return try { formatDate(dailyForecasts[value.toInt()].date) } catch (e: Throwable) { "" }
                }

                @SuppressLint("SimpleDateFormat")
                private fun formatDate(date: String?, pattern: String = "MM/dd"): String {
                    if (date.isNullOrEmpty()) {
                        return ""
                    }
                    val simpleDateFormat = SimpleDateFormat(pattern)
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    return try {
                        dateFormat.parse(date)?.let { simpleDateFormat.format(it) } ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                }
            })
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setAxisMinimum(0f)
            // The axis runs to the last plotted day's index (0 with no entries).
            setAxisMaximum(entries.lastOrNull()?.x ?: 0f)
        }

        chart.setExtraLeftOffset(10.0f)
        chart.setExtraRightOffset(20.0f)

        chart.axisLeft.apply {
            setDrawGridLines(false)
            setDrawAxisLine(false)
        }

        chart.axisRight.apply {
            setDrawGridLines(false)
            setEnabled(false)
        }

        // Fixes the viewport to four x units, the same number as the axis label count.
        chart.setVisibleXRange(4f, 4f)
        chart.setDragDecelerationFrictionCoef(0.98f)
        // The marker needs the activity context for its view.
        chart.setMarker(ChartMarkerView(this))
        chart.animateXY(0,0)
        // Touch is off, so this listener would not be reached by taps.
        chart.setOnChartValueSelectedListener(EmptyChartListener())
        chart.invalidate()
    }

    /**
     * Draws a white, smoothed line with yellow circles of radius 4 at each point. The highlight
     * colour 0 is fully transparent. Values are not drawn, so the integer formatter and value text
     * settings only take effect if drawing values is switched on.
     */
    private fun createDataSet(values: List<Entry>): LineDataSet {
        return LineDataSet(values, "示例数据").apply {
            setColor(Color.WHITE)
            setLineWidth(2.0f)
            setValueFormatter(IntegerValueFormatter())
            setCircleColor(Color.parseColor("#FFE586"))
            setDrawCircles(true)
            setDrawValues(false)
            setCircleRadius(4f)
            setHighLightColor(0)
            setValueTextSize(10f)
            setValueTextColor(Color.WHITE)
            setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        }
    }
}
