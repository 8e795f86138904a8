/*
 * Binds the weather detail screen. inflate builds the layout with no parent, and the constructor
 * resolves each view once into public final fields. The air quality block and the eight sections
 * are handed to their own binding classes' bind methods, which receive the included view rather
 * than the screen's root.
 */
package pribrowser;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

/** View binding of layout activity_weather_detail. */
public final class ActivityWeatherDetailBinding {
    /**
     * The inflated root, handed out by getRoot for the caller to attach.
     */
    private final View rootView;
    public final LottieAnimationView weatherAnimation;
    public final SwipeRefreshLayout refreshLayout;
    public final ImageView locationButton;
    public final TextView cityName;
    /**
     * Built from the view with id wd_air_quality rather than from the root, so that binding's own
     * lookups stay inside that block.
     */
    public final WeatherAirQualityBinding airQuality;
    public final TextView maxTemp;
    public final TextView minTemp;
    public final TextView minTempLabel;
    public final TextView weatherText;
    public final TextView windText;
    public final TextView currentTemp;
    public final TextView tempUnit;
    public final TextView alertText;
    public final ImageView alertIcon;
    /**
     * These fields are typed as plain View, so callers only get generic view operations on them,
     * such as click listeners and visibility.
     */
    public final View backButton;
    public final View extraContainer;
    public final View badWeatherHint;
    public final View unitSwitch;
    public final View refreshButton;
    /**
     * The eight section fields all use WeatherSectionBinding, each bound from its own container
     * id, so the same child names reach different parts of the screen.
     */
    public final WeatherSectionBinding weatherIndex;
    public final WeatherSectionBinding currentWeather;
    public final WeatherSectionBinding dailyForecast;
    public final WeatherSectionBinding hourlyForecast;
    public final WeatherSectionBinding alertsSection;
    public final WeatherSectionBinding forecastSection;
    public final WeatherSectionBinding pulseSection;
    public final WeatherSectionBinding dailySection;

    /**
     * Lookups happen only here; a later change to the view tree, such as swapping an included
     * view, is not reflected in these fields.
     */
    private ActivityWeatherDetailBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id not found under this root, so such a field is left
        // null rather than failing here.
        weatherAnimation = rootView.findViewById(R.id.wd_weather_animation);
        refreshLayout = rootView.findViewById(R.id.wd_refresh_layout);
        locationButton = rootView.findViewById(R.id.wd_location_button);
        cityName = rootView.findViewById(R.id.wd_city_name);
        airQuality = WeatherAirQualityBinding.bind(rootView.findViewById(R.id.wd_air_quality));
        maxTemp = rootView.findViewById(R.id.wd_max_temp);
        minTemp = rootView.findViewById(R.id.wd_min_temp);
        minTempLabel = rootView.findViewById(R.id.wd_min_temp_label);
        weatherText = rootView.findViewById(R.id.wd_weather_text);
        windText = rootView.findViewById(R.id.wd_wind_text);
        currentTemp = rootView.findViewById(R.id.wd_current_temp);
        tempUnit = rootView.findViewById(R.id.wd_temp_unit);
        alertText = rootView.findViewById(R.id.wd_alert_text);
        alertIcon = rootView.findViewById(R.id.wd_alert_icon);
        backButton = rootView.findViewById(R.id.wd_back_button);
        extraContainer = rootView.findViewById(R.id.wd_extra_container);
        badWeatherHint = rootView.findViewById(R.id.wd_bad_weather_hint);
        unitSwitch = rootView.findViewById(R.id.wd_unit_switch);
        refreshButton = rootView.findViewById(R.id.wd_refresh_button);
        weatherIndex = WeatherSectionBinding.bind(rootView.findViewById(R.id.wd_weather_index));
        currentWeather = WeatherSectionBinding.bind(rootView.findViewById(R.id.wd_current_weather));
        dailyForecast = WeatherSectionBinding.bind(rootView.findViewById(R.id.wd_daily_forecast));
        hourlyForecast = WeatherSectionBinding.bind(rootView.findViewById(R.id.wd_hourly_forecast));
        alertsSection = WeatherSectionBinding.bind(rootView.findViewById(R.id.wd_alerts_section));
        forecastSection = WeatherSectionBinding.bind(rootView.findViewById(R.id.wd_forecast_section));
        pulseSection = WeatherSectionBinding.bind(rootView.findViewById(R.id.wd_pulse_section));
        dailySection = WeatherSectionBinding.bind(rootView.findViewById(R.id.wd_daily_section));
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityWeatherDetailBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent and attach set to false returns the layout's own root, which
        // getRoot then hands out.
        return new ActivityWeatherDetailBinding(inflater.inflate(R.layout.activity_weather_detail, null, false));
    }
}
