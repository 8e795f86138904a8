package com.garralia.weather.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Checkable

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.garralia.weather.model.Index
import com.garralia.weather.model.ResponseWeatherForecast
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar

import pribrowser.AdEventListener
import pribrowser.AdManager
import pribrowser.Analytics
import pribrowser.R
import pribrowser.TabItemBinding
import pribrowser.ViewUtils
import pribrowser.WeatherApi
import pribrowser.WeatherIndexBinding
import pribrowser.WeatherPagerAdapter

/**
 * Shows weather-index categories as tabs over a pager. It reads the city code, starting category
 * and no-location flag from the launching intent, loads the forecast, then builds the tabs once
 * the data arrives.
 */
class WeatherIndexActivity : AppCompatActivity() {

    private lateinit var binding: WeatherIndexBinding
    private var withNoLocation = false // 是否是不包含地址的 IP 天气
    private var cityCode: String = ""
    private var categoryIndex = 0
    private lateinit var tabArray: ArrayList<String>
    /**
     * One instance per screen, so the object passed to AdManager.removeListener in onDestroy is
     * the same one added in onCreate.
     */
    private val adListener = InterstitialAdListener()

    companion object {
        const val EXTRA_CITY_CODE = "city_code"
        const val EXTRA_CATEGORY_INDEX = "category_index"
        // Held in the companion, so it outlives any single screen and is shared by all of them;
        // showForecast overwrites it and getIndex returns it.
        private var index: Index? = null
        const val CATEGORY_INDEX_0 = 0
        const val CATEGORY_INDEX_1 = 1
        const val CATEGORY_INDEX_2 = 2
        const val CATEGORY_INDEX_3 = 3
        const val CATEGORY_INDEX_4 = 4
        const val CATEGORY_INDEX_5 = 5

        fun setIndex(index: Index?) {
            this.index = index
        }

        fun getIndex(): Index? {
            return this.index
        }

        // The extra key "city_with_no_location" must match the one read in onCreate. An empty
        // cityCode is accepted only when withNoLocation is true. Otherwise onCreate closes the
        // screen at once.
        fun start(activity: Activity,  cityCode: String, categoryIndex: Int = 0, withNoLocation: Boolean) {
            val intent = Intent(activity, WeatherIndexActivity::class.java)
            intent.putExtra(EXTRA_CITY_CODE, cityCode)
            intent.putExtra(EXTRA_CATEGORY_INDEX, categoryIndex)
            intent.putExtra("city_with_no_location", withNoLocation)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ad listener lives as long as this screen: added here, removed in onDestroy.
        AdManager.addListener(adListener)
        binding = WeatherIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()

        withNoLocation = intent.getBooleanExtra("city_with_no_location", false)
        cityCode = intent.getStringExtra(EXTRA_CITY_CODE) ?: ""
        categoryIndex = intent.getIntExtra(EXTRA_CATEGORY_INDEX, CATEGORY_INDEX_0)
        // Example: a flag of false with a missing city code gives "", so the screen finishes and
        // returns before any load or analytics call.
        if (!withNoLocation && cityCode.isEmpty()) {
            finish()
            return
        }

        binding.titleBar.titleText.text = getString(R.string.weather_index_title)
        // The back button and the title text both close the screen. Each ignores repeat taps
        // within 800 ms.
        binding.titleBar.backButton.setOnClickListener(
            ThrottledImageClickListener(
                binding.titleBar.backButton,
                800,
                this
            )
        )

        binding.titleBar.titleText.setOnClickListener(
            ThrottledClickListener(
                binding.titleBar.titleText,
                800,
                this
            )
        )

        // Filled before the load starts so the callback can build one tab per label; its size also
        // fixes the pager's page count.
        tabArray = resources.getStringArray(R.array.weather_categories).toCollection(ArrayList())
        // Both paths request only the WEATHER_INDEX data type. The IP path unwraps
        // data.weatherInfo, which yields null if any link is missing. showForecast still runs on
        // null and builds the tabs.
        if (withNoLocation) {
            WeatherApi.loadIpWeather(dataTypes = arrayListOf("WEATHER_INDEX")) { _, weather ->
                showForecast(weather?.data?.weatherInfo)
            }
        } else {
            WeatherApi.loadForecast(cityCode, dataTypes = arrayListOf("WEATHER_INDEX")) { _, forecast ->
                showForecast(forecast)
            }
        }

        Analytics.logEvent("weather_life_page_show", pageName = "weather_page")
    }

    override fun onDestroy() {
        super.onDestroy()
        AdManager.removeListener(adListener)
    }

    private fun showForecast(forecast: ResponseWeatherForecast?) {
        // Becomes null when the forecast or its index is absent.
        index = forecast?.index
        for (label in tabArray) {
            val tab = binding.tabLayout.newTab().apply {
                val tabBinding = TabItemBinding.inflate(layoutInflater).apply {
                    tabName.text = label
                }
                this.setCustomView(tabBinding.root)
            }
            binding.tabLayout.addTab(tab)
        }

        // With a zero-height indicator, the selected state is shown only through each custom
        // view's isSelected flag, which the listener below toggles.
        binding.tabLayout.setSelectedTabIndicatorHeight(0)
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                customView?.isSelected = false
            }

            // Tab and pager drive each other. A tap moves the pager, and a swipe selects the tab.
            // Selecting an already-selected tab goes to onTabReselected, which does nothing.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                customView?.isSelected = true
                binding.viewPager.setCurrentItem(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // Page count equals tab count, so tab position n maps to page n.
        binding.viewPager.adapter = WeatherPagerAdapter(this, tabArray.size)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tabLayout.getTabAt(position)?.select()
            }
        })
        // Runs after both listeners are attached, so the initial selection also moves the pager
        // and marks the view. Example: a categoryIndex of 2 selects the third tab and page 2.
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(categoryIndex))
    }

    /**
     * When an ad loads it is shown at once. On failure, the show call is retried once after 1000
     * ms through a Handler on the calling thread's Looper.
     */
    class InterstitialAdListener : AdEventListener() {
        override fun onAdFailed(error: String?) {
            super.onAdFailed(error)
            val handler = Handler()
            handler.postDelayed({ showInterstitialAd() }, 1000)
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            showInterstitialAd()
        }

        companion object {
            fun showInterstitialAd() {
                AdManager.showInterstitial("prb_weather_detail_sports_inter")
            }
        }
    }

    /**
     * A click counts only if more than interval ms have passed since the target's last recorded
     * click, or if the target is Checkable. Example: with interval 800 and a last click at 1000, a
     * click at 1500 is ignored (500), while one at 1900 passes (900), records the time and
     * finishes the activity.
     */
    class ThrottledClickListener(private val target: View,
                                 private val interval: Long,
                                 private val activity: WeatherIndexActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ViewUtils.getLastClickTime(target) > interval || target is Checkable) {
                ViewUtils.setLastClickTime(target, currentTime)
                activity.finish()
            }
        }
    }

    /**
     * Uses the same throttle and finish logic as ThrottledClickListener; it is attached to the
     * back button.
     */
    class ThrottledImageClickListener(private val target: View,
                                 private val interval: Long,
                                 private val activity: WeatherIndexActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ViewUtils.getLastClickTime(target) > interval || target is Checkable) {
                ViewUtils.setLastClickTime(target, currentTime)
                activity.finish()
            }
        }
    }
}
