/*
 * Handles the subscription chooser's up button by running the activity's own back handling.
 */
package unnamed;

import android.view.View;

import name.garreza.chromium.subscriptions.SubscriptionsChooseActivity;

/** The toolbar's navigation (up) button: goes back. */
public class NavigationClickListener implements View.OnClickListener {
    private final SubscriptionsChooseActivity activity;

    public NavigationClickListener(SubscriptionsChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same effect as the system back key.
        activity.onBackPressed();
    }
}
