/*
 * Lays out one feature row in code: an icon followed by its title, centred vertically, with 8dp of
 * padding.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One row of the feature list: an icon and a title. */
public class FeatureItemView extends LinearLayout {
    public final ImageView iconView;
    public final TextView titleView;

    public FeatureItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 8dp to pixels. At density 2.0 this is 16 px, and at 1.5 it is 12 px.
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        iconView = new ImageView(context);
        addView(iconView);
        titleView = new TextView(context);
        // Only a left gap, which separates the title from the icon.
        titleView.setPadding(pad, 0, 0, 0);
        addView(titleView);
    }
}
