package unnamed;

import com.briredex.privatebrowser.R;

/** The app's layout resource ids used by the subscription screens. */
public final class Layouts {
    public static final int subscription_buy_activity = R.layout.subscription_buy_activity;

    private Layouts() {
    }
}
