package pribrowser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of layout weather_section: a titled list with a more button (one panel's part of the detail screen). */
public final class WeatherSectionBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView moreButton;
    public final LinearLayout list;

    private WeatherSectionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.weather_section_title);
        moreButton = rootView.findViewById(R.id.weather_section_more);
        list = rootView.findViewById(R.id.weather_section_list);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static WeatherSectionBinding bind(View view) {
        return new WeatherSectionBinding((LinearLayout) view);
    }
}
