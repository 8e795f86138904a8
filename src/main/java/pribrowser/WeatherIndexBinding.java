/*
 * Binds the weather index screen's inflated layout to typed fields: the title bar's back button
 * and title, the tab row and the page pager. Each view is looked up once, when the binding is
 * built, and the root is kept for the screen to show.
 */
package pribrowser;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** View binding of layout weather_index. */
public final class WeatherIndexBinding {
    /** The title bar (layout weather_title_bar) under this screen's field names. */
    public static final class TitleBar {
        public final ImageView backButton;
        public final TextView titleText;

        /**
         * Ids are looked up inside the included title bar's root, not the whole screen.
         */
        TitleBar(View root) {
            backButton = root.findViewById(R.id.weather_title_back);
            titleText = root.findViewById(R.id.weather_title_text);
        }
    }

    private final View rootView;
    public final TitleBar titleBar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private WeatherIndexBinding(View rootView) {
        this.rootView = rootView;
        // If the layout has no wi_title_bar, findViewById returns null and the TitleBar
        // constructor throws a NullPointerException.
        titleBar = new TitleBar(rootView.findViewById(R.id.wi_title_bar));
        tabLayout = rootView.findViewById(R.id.wi_tab_layout);
        viewPager = rootView.findViewById(R.id.wi_view_pager);
    }

    public View getRoot() {
        return rootView;
    }

    public static WeatherIndexBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent and is not attached, so the caller must set it as
        // the screen's content.
        return new WeatherIndexBinding(inflater.inflate(R.layout.weather_index, null, false));
    }
}
