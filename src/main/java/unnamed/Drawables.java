package unnamed;

import com.briredex.privatebrowser.R;

/** The app's drawable resource ids used by the subscription screens. */
public final class Drawables {
    public static final int rocket_subscription_activity_item_bg = R.drawable.rocket_subscription_activity_item_bg;
    public static final int rocket_subscription_activity_selected_item_bg = R.drawable.rocket_subscription_activity_selected_item_bg;
    public static final int rocket_subscription_activity_selected_item_promo_bg = R.drawable.rocket_subscription_activity_selected_item_promo_bg;
    public static final int subscription_icon_1 = R.drawable.subscription_icon_1;
    public static final int subscription_icon_4 = R.drawable.subscription_icon_4;
    public static final int subscription_icon_7 = R.drawable.subscription_icon_7;

    private Drawables() {
    }
}
