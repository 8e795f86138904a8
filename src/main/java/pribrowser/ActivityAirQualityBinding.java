/*
 * Binds the air-quality screen. inflate builds the layout without a parent, and the constructor
 * looks up each view once into public final fields. The title bar's two views are found inside its
 * own include.
 */
package pribrowser;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

/** View binding of layout activity_air_quality. */
public final class ActivityAirQualityBinding {
    /** The title bar (layout weather_title_bar) under this screen's field names. */
    public static final class TitleBar {
        public final ImageView ivBack;
        public final TextView tvTitle;

        /**
         * Lookups run inside the given root, so these ids resolve within the included title bar
         * rather than across the whole screen.
         */
        TitleBar(View root) {
            ivBack = root.findViewById(R.id.weather_title_back);
            tvTitle = root.findViewById(R.id.weather_title_text);
        }
    }

    private final View rootView;
    public final TitleBar titleBar;
    public final TextView tvValue;
    public final View indexBar;
    public final View indicator;
    public final TextView tvLevel;
    public final TextView tvCategory;
    public final LineChart chart;

    private ActivityAirQualityBinding(View rootView) {
        this.rootView = rootView;
        titleBar = new TitleBar(rootView.findViewById(R.id.aq_title_bar));
        tvValue = rootView.findViewById(R.id.aq_value);
        indexBar = rootView.findViewById(R.id.aq_index_bar);
        indicator = rootView.findViewById(R.id.aq_indicator);
        tvLevel = rootView.findViewById(R.id.aq_level);
        tvCategory = rootView.findViewById(R.id.aq_category);
        chart = rootView.findViewById(R.id.aq_chart);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityAirQualityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the layout's root comes back unattached, and
        // the caller must attach getRoot itself.
        return new ActivityAirQualityBinding(inflater.inflate(R.layout.activity_air_quality, null, false));
    }
}
