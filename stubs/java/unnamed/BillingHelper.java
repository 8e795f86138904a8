// Stand-in for the store's in-app billing helper (the IabHelper of Play's In-app Billing v3 sample) behind
// unnamed.BillingManager. It answers unpaid: nothing is owned, product details come from the table
// stubs/data/billing_products.properties, and a purchase flow ends cancelled without a purchase. The owned
// state below is the one source of "paid" for the app; only a test's own call to setOwned changes it.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Answers as an unpaid store: setup succeeds unless setServiceAvailable(false) was called,
 * inventory queries return only product details read from the properties table under user.dir, and
 * purchase flows come back cancelled; callbacks run on the main looper.
 */
public class BillingHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static final String TAG = "BillingHelper";
    private static final String TABLE = "stubs/data/billing_products.properties";
    /**
     * queryInventory never puts these into the Inventory, unlike IabHelper, whose inventory lists
     * purchases; only isOwned reads this set.
     */
    private static final Set<String> OWNED = Collections.synchronizedSet(new HashSet<>());
    private static boolean serviceAvailable = true;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(int response);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(int response, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(int response, String sku);
    }

    /** Whether the store holds a purchase of the product. */
    public static boolean isOwned(String sku) {
        return OWNED.contains(sku);
    }

    /** For tests only: the store records (or drops) a purchase of the product. */
    public static void setOwned(String sku, boolean owned) {
        if (owned) {
            OWNED.add(sku);
        } else {
            OWNED.remove(sku);
        }
    }

    /** For tests only: whether the billing service can be bound. */
    public static void setServiceAvailable(boolean available) {
        serviceAvailable = available;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean setupDone;
    private boolean disposed;
    private boolean asyncInProgress;
    private int purchaseRequestCode;
    private OnIabPurchaseFinishedListener purchaseListener;

    public BillingHelper(Context context) {
    }

    /**
     * Unlike IabHelper, a second call is not rejected and no service is bound.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        handler.post(() -> {
            if (disposed) {
                return;
            }
            setupDone = serviceAvailable;
            listener.onIabSetupFinished(setupDone ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
        });
    }

    public Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus) throws BillingQueryException {
        checkSetupDone("queryInventory");
        Inventory inventory = new Inventory();
        if (querySkuDetails) {
            Properties table = loadTable();
            List<String> skus = new ArrayList<>();
            if (moreItemSkus != null) skus.addAll(moreItemSkus);
            if (moreSubsSkus != null) skus.addAll(moreSubsSkus);
            for (String sku : skus) {
                String row = sku == null ? null : table.getProperty(sku);
                if (row != null) {
                    String[] f = row.trim().split("\\s+");
                    inventory.skuDetailsMap.put(sku, new ProductInfo(sku, f[0], Long.parseLong(f[1]), f[2], f.length > 3 ? f[3] : ""));
                }
            }
        }
        return inventory;
    }

    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreItemSkus, final List<String> moreSubsSkus, final QueryInventoryFinishedListener listener) throws AsyncOperationInProgressException {
        checkSetupDone("queryInventory");
        flagStartAsync();
        // Runs on the main looper, where IabHelper queries on a background thread.
        handler.post(() -> {
            asyncInProgress = false;
            if (disposed) {
                return;
            }
            try {
                listener.onQueryInventoryFinished(BILLING_RESPONSE_RESULT_OK, queryInventory(querySkuDetails, moreItemSkus, moreSubsSkus));
            } catch (BillingQueryException e) {
                listener.onQueryInventoryFinished(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
            }
        });
    }

    /** The store has no purchase screen: the flow comes back at once as cancelled by the user. */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType, List<String> oldSkus, final int requestCode, OnIabPurchaseFinishedListener listener, String extraData) throws AsyncOperationInProgressException {
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync();
        Log.d(TAG, "Constructing buy intent for " + sku + ", item type: " + itemType);
        purchaseRequestCode = requestCode;
        purchaseListener = listener;
        handler.post(() -> handleActivityResult(requestCode, Activity.RESULT_CANCELED, null));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        asyncInProgress = false;
        if (!disposed) {
            listener.onIabPurchaseFinished(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
        }
        return true;
    }

    /**
     * Nothing is bound, so nothing is unbound as in IabHelper.
     */
    public void dispose() {
        disposed = true;
        setupDone = false;
        purchaseListener = null;
    }

    private void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    private void flagStartAsync() throws AsyncOperationInProgressException {
        if (asyncInProgress) {
            throw new AsyncOperationInProgressException("Can't start operation because another async operation is in progress.");
        }
        asyncInProgress = true;
    }

    private static Properties loadTable() {
        Properties table = new Properties();
        try (InputStream in = new FileInputStream(new File(System.getProperty("user.dir"), TABLE))) {
            table.load(in);
        } catch (IOException e) {
            Log.w(TAG, "no product table at " + TABLE, e);
        }
        return table;
    }
}
