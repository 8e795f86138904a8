/*
 * Binds an air quality section that is already inflated, looking up its value, bar, level,
 * category, indicator and detail views once by id. bind takes a view whose layout contains those
 * ids; it inflates nothing.
 */
package pribrowser;

import android.view.View;
import android.widget.TextView;

/** View binding of layout weather_air_quality_section (the detail screen's air quality). */
public final class WeatherAirQualityBinding {
    private final View rootView;
    public final TextView aqiValue;
    public final View aqiBar;
    public final TextView aqiLevel;
    public final TextView aqiCategory;
    public final View aqiIndicator;
    public final View aqiDetail;

    /**
     * Each lookup searches the whole subtree of rootView; an id missing from it leaves that field
     * null.
     */
    private WeatherAirQualityBinding(View rootView) {
        this.rootView = rootView;
        aqiValue = rootView.findViewById(R.id.wd_aqi_value);
        aqiBar = rootView.findViewById(R.id.wd_aqi_bar);
        aqiLevel = rootView.findViewById(R.id.wd_aqi_level);
        aqiCategory = rootView.findViewById(R.id.wd_aqi_category);
        aqiIndicator = rootView.findViewById(R.id.wd_aqi_indicator);
        aqiDetail = rootView.findViewById(R.id.wd_aqi_detail);
    }

    public View getRoot() {
        return rootView;
    }

    public static WeatherAirQualityBinding bind(View view) {
        return new WeatherAirQualityBinding(view);
    }
}
