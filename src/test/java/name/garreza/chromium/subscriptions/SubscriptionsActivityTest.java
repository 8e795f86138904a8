/*
 * Covers the purchase screen: how the static entry point routes a product id, how a product id
 * becomes a store purchase, and how the screen closes. Results are read from log lines under the
 * BillingHelper, CrashReporter and AnalyticsTracker tags, captured by Robolectric's log shadow,
 * rather than from return values. Billing availability and remote config defaults are global, so
 * the after hook restores both.
 */
package name.garreza.chromium.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.briredex.privatebrowser.R;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BillingHelper;
import unnamed.ConfigProvider;
import unnamed.PurchaseFlowCallback;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsActivityTest {

    @After
    public void reset() {
        BillingHelper.setServiceAvailable(true);
        ConfigProvider.getInstance().configs.remoteConfig.setDefaults(Collections.emptyMap());
    }

    /**
     * Package-private and static so the chooser test can reuse it. It matches on substring, so any
     * message under the tag that contains the text counts.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    private static SubscriptionsActivity purchaseScreen(String productId) {
        Intent intent = new Intent().putExtra("PRODUCT_ID", productId);
        SubscriptionsActivity activity = Robolectric.buildActivity(SubscriptionsActivity.class, intent).setup().get();
        // Idling runs the callbacks queued on the main looper during setup; the log and finishing
        // checks depend on them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startSubscriptionFlow_powerModeOpensChooser_otherProductsThePurchaseScreen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // power_mode goes to the plan chooser instead of straight to the purchase screen. Other
        // ids open the purchase screen and are passed on as the PRODUCT_ID extra.
        SubscriptionsActivity.startSubscriptionFlow(caller, "power_mode");
        assertEquals(SubscriptionsChooseActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());

        SubscriptionsActivity.startSubscriptionFlow(caller, "unlock_vpn");
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(SubscriptionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("unlock_vpn", next.getStringExtra("PRODUCT_ID"));
    }

    @Test
    public void purchase_mapsThroughRemoteConfig_andClosesWhenTheFlowEnds() {
        // Remote config maps the app's power_mode id to the store id subs_monthly. The buy log
        // shows that id bought as a subscription, and the screen finishes once the store flow
        // ends.
        Map<String, String> config = Collections.singletonMap("iab_product_id_power_mode", "subs_monthly");
        ConfigProvider.getInstance().configs.remoteConfig.setDefaults(config);

        SubscriptionsActivity activity = purchaseScreen("power_mode");

        assertTrue(logged("BillingHelper", "buy intent for subs_monthly, item type: subs"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchase_productWithoutDetailsIsBoughtAsInApp() {
        // An id with no product details is bought as the inapp type, and the missing details are
        // reported through the crash reporter.
        purchaseScreen("no_such_product");

        assertTrue(logged("BillingHelper", "buy intent for no_such_product, item type: inapp"));
        assertTrue(logged("CrashReporter", "logException"));
    }

    @Test
    public void billingUnavailable_showsTheErrorAndCloses() {
        // With billing off, the screen shows the billing-not-available toast and finishes without
        // trying to buy.
        BillingHelper.setServiceAvailable(false);

        SubscriptionsActivity activity = purchaseScreen("unlock_vpn");

        assertEquals(activity.getString(R.string.billing_not_available_mes), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void completedPurchase_isLoggedAndCloses() {
        // Only created, so no purchase starts from setup. The callback is then called directly
        // with an OK response, as the store would on success.
        SubscriptionsActivity activity = Robolectric.buildActivity(SubscriptionsActivity.class).create().get();

        new PurchaseFlowCallback(activity.billingManager, "unlock_vpn").onIabPurchaseFinished(BillingHelper.BILLING_RESPONSE_RESULT_OK, "unlock_vpn");

        assertTrue(logged("AnalyticsTracker", "in_app_purchase_complete"));
        assertTrue(logged("AnalyticsTracker", "unlock_vpn"));
        assertTrue(activity.isFinishing());
    }
}
