/*
 * Runs an in-app billing purchase for one product. The static launcher picks which screen to open.
 * onCreate reads the product id from the intent, falling back to "power_mode", then builds a
 * BillingManager and registers the activity as its purchase-finished listener. startPurchase swaps
 * in a remote-config store id when one is set, checks billing readiness, and then either reports
 * an early end through the listener or launches the purchase flow. Purchase results reach the
 * manager through onActivityResult, both end callbacks close the screen, and onDestroy disposes
 * the manager.
 */
package name.garreza.chromium.subscriptions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Arrays;

import org.chromium.chrome.R;

import unnamed.AnalyticsTracker;
import unnamed.AsyncOperationInProgressException;
import unnamed.BaseActivity;
import unnamed.BillingCallback;
import unnamed.BillingManager;
import unnamed.BillingQueryException;
import unnamed.ConfigProvider;
import unnamed.CrashReporter;
import unnamed.ProductInfo;
import unnamed.PurchaseFinishedListener;
import unnamed.PurchaseFlowCallback;

public class SubscriptionsActivity extends BaseActivity implements BillingCallback, PurchaseFinishedListener {

    public BillingManager billingManager;
    /**
     * Read from the intent in onCreate; onRetry passes it to startPurchase unchanged, because
     * startPurchase only changes its own parameter.
     */
    public String productId;

    /**
     * A null productId throws here. "power_mode" opens the plan chooser with no extra, so the
     * inherited onCreate falls back to "power_mode" again; any other id is passed on as the
     * PRODUCT_ID extra.
     */
    public static void startSubscriptionFlow(Context context, String productId) {
        Intent activityIntent;
        if (productId.equals("power_mode")) {
            activityIntent = new Intent(context, SubscriptionsChooseActivity.class);
        } else {
            activityIntent = new Intent(context, SubscriptionsActivity.class);
            activityIntent.putExtra("PRODUCT_ID", productId);
        }
        context.startActivity(activityIntent);
    }

    @Override
    public void onRetry() {
        startPurchase(productId);
    }

    @Override
    public void onPurchaseFinished(String productId) {
        // Every early exit in startPurchase calls this through the manager's listener, so a
        // failure also closes the screen.
        finish();
    }

    /**
     * The product id is mapped only for "power_mode" and "unlock_vpn". For example, "unlock_vpn"
     * with a non-empty "iab_product_id_vpn" value uses that value for the inventory query, the
     * payload and the launch. Any other id, or an empty config value, keeps the id that was passed
     * in.
     */
    public void startPurchase(String productId) {
        String pID = null;
        if (productId.equals("power_mode")) {
            pID = ConfigProvider.getInstance().configs.remoteConfig.getString("iab_product_id_power_mode");
        } else if (productId.equals("unlock_vpn")) {
            pID = ConfigProvider.getInstance().configs.remoteConfig.getString("iab_product_id_vpn");
        }
        if (!TextUtils.isEmpty(pID)) {
            productId = pID;
        }
        BillingManager manager = billingManager;
        // With no billing helper, the purchase ends at once through the listener, and no error is
        // shown.
        if (manager.billingHelper == null) {
            PurchaseFinishedListener listener = manager.purchaseFinishedListener;
            if (listener != null) {
                listener.onPurchaseFinished(productId);
            }
        } else {
            // The manager holds the activity only by reference; if it is gone, the flow ends
            // without showing anything.
            Activity activity = (Activity) manager.activityRef.get();
            if (activity == null) {
                PurchaseFinishedListener listener = manager.purchaseFinishedListener;
                if (listener != null) {
                    listener.onPurchaseFinished(productId);
                }
            } else if (!manager.billingAvailable) {
                manager.showError(activity.getString(R.string.billing_not_available_mes));
                PurchaseFinishedListener listener = manager.purchaseFinishedListener;
                if (listener != null) {
                    listener.onPurchaseFinished(productId);
                }
            } else {
                // developer payload sent along with the purchase
                String payload = String.format("%s %s", productId, activity.getPackageName());
                String itemType;
                try {
                    // Queries inventory for just this id. A missing details entry yields null, and
                    // the resulting NullPointerException is caught below.
                    itemType = ((ProductInfo) manager.billingHelper.queryInventory(true, Arrays.asList(productId), Arrays.asList(productId)).skuDetailsMap.get(productId)).itemType;
                } catch (BillingQueryException e) {
                    CrashReporter.instance.logException(e);
                    // A failed query falls back to the "inapp" item type instead of aborting the
                    // purchase.
                    itemType = "inapp";
                } catch (NullPointerException e) {
                    // no details known for the product, treat it as an in-app item
                    CrashReporter.instance.logException(e);
                    itemType = "inapp";
                }
                try {
                    PurchaseFlowCallback callback = new PurchaseFlowCallback(manager, productId);
                    // 10001 is the request code handed back in onActivityResult
                    if (itemType.equals("inapp")) {
                        manager.billingHelper.launchPurchaseFlow(activity, productId, "inapp", null, 10001, callback, payload);
                    } else {
                        manager.billingHelper.launchPurchaseFlow(activity, productId, "subs", null, 10001, callback, payload);
                    }
                } catch (AsyncOperationInProgressException e) {
                    // Only one async billing operation may run at a time, so the attempt ends here
                    // instead of waiting.
                    manager.reportError("Error launching purchase flow. Another async operation in progress.");
                    PurchaseFinishedListener listener = manager.purchaseFinishedListener;
                    if (listener != null) {
                        listener.onPurchaseFinished(productId);
                    }
                } catch (IllegalStateException e) {
                    // This state is reported with the same message as unavailable billing.
                    manager.showError(activity.getString(R.string.billing_not_available_mes));
                    PurchaseFinishedListener listener = manager.purchaseFinishedListener;
                    if (listener != null) {
                        listener.onPurchaseFinished(productId);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The manager gets the first chance at every result; only results it does not claim go to
        // the default handling.
        if (!billingManager.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        productId = getIntent().getStringExtra("PRODUCT_ID");
        if (productId == null) {
            productId = "power_mode";
        }

        billingManager = new BillingManager(this, false);
        // The activity is also passed in as the setup callback, since it implements
        // BillingCallback.
        billingManager.startSetup(false, this);
        billingManager.purchaseFinishedListener = this;
    }

    @Override
    public void onDestroy() {
        // Dispose before the superclass teardown, so the manager is released while the activity is
        // still valid.
        billingManager.dispose();
        super.onDestroy();
    }

    @Override
    public void onPurchaseComplete(String productId, int responseCode) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // Logs the completed product id before closing.
        tracker.logEvent("in_app_purchase_complete", tracker.createParams("product_id", productId));
        finish();
    }

}
