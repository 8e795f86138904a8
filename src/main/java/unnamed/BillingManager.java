/*
 * Sets up the store's billing helper for one activity and reports when setup ends. It records
 * whether billing is available, and it passes activity results on to the helper. startSetup must
 * run before handleActivityResult can return true, and dispose releases the helper.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import org.chromium.chrome.R;

/**
 * Wraps the store's billing helper for one activity: sets it up, then hands over to the
 * BillingCallback's onRetry(); purchase outcomes come back through PurchaseFlowCallback.
 */
public class BillingManager {
    private static final String TAG = "BillingManager";

    /**
     * A weak reference, so the manager does not keep a finished activity in memory. Every use
     * checks it for null.
     */
    public final WeakReference<Activity> activityRef;
    public BillingHelper billingHelper;
    public boolean billingAvailable;
    public BillingCallback billingCallback;
    public PurchaseFinishedListener purchaseFinishedListener;
    private final boolean debugLogging;

    public BillingManager(Activity activity, boolean debugLogging) {
        this.activityRef = new WeakReference<>(activity);
        this.debugLogging = debugLogging;
    }

    /** showErrors: also show the user a message when billing is not available. */
    public void startSetup(final boolean showErrors, final BillingCallback callback) {
        // The callback is stored even when the activity is already gone; in that case setup never
        // starts and onRetry is never called.
        billingCallback = callback;
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        billingHelper = new BillingHelper(activity);
        billingHelper.startSetup(response -> {
            // This stays false until the helper reports back, so reading it right after startSetup
            // gives false.
            billingAvailable = response == BillingHelper.BILLING_RESPONSE_RESULT_OK;
            if (debugLogging) {
                Log.d(TAG, "Setup finished: " + response);
            }
            if (!billingAvailable) {
                reportError("Problem setting up in-app billing: " + response);
                // The activity is fetched again because it may have gone while setup was running.
                Activity a = activityRef.get();
                if (showErrors && a != null) {
                    showError(a.getString(R.string.billing_not_available_mes));
                }
            }
            // onRetry runs whether setup worked or not. The callback reads billingAvailable to
            // tell which.
            callback.onRetry();
        });
    }

    public void showError(String message) {
        Activity activity = activityRef.get();
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    public void reportError(String message) {
        Log.e(TAG, message);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false before setup and after dispose, when there is no helper.
        return billingHelper != null && billingHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clearing the helper makes a second dispose do nothing.
     */
    public void dispose() {
        if (billingHelper != null) {
            billingHelper.dispose();
            billingHelper = null;
        }
    }
}
