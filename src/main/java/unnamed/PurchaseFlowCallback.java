/*
 * Receives the end of one purchase flow for a given product. It refreshes the owned state first.
 * It then tells the manager's BillingCallback about a success, or the PurchaseFinishedListener
 * about any other outcome.
 */
package unnamed;

import name.garreza.chromium.features.FeatureDataManager;

/** Hands the outcome of one purchase flow to the manager's callback or listener. */
public class PurchaseFlowCallback implements BillingHelper.OnIabPurchaseFinishedListener {
    private final BillingManager manager;
    private final String productId;

    public PurchaseFlowCallback(BillingManager manager, String productId) {
        this.manager = manager;
        this.productId = productId;
    }

    @Override
    public void onIabPurchaseFinished(int response, String sku) {
        // Runs for every outcome, before the result is checked, so the owned state is refreshed
        // even after a failure.
        FeatureDataManager.getInstance().notifyOwnedStateChanged();
        // On success only the BillingCallback hears of it; the finished listener is not told.
        if (response == BillingHelper.BILLING_RESPONSE_RESULT_OK) {
            if (manager.billingCallback != null) {
                manager.billingCallback.onPurchaseComplete(productId, response);
            }
            return;
        }
        // A cancel by the user is not logged as an error, but the listener below is still told.
        if (response != BillingHelper.BILLING_RESPONSE_RESULT_USER_CANCELED) {
            manager.reportError("Error purchasing " + productId + ": " + response);
        }
        PurchaseFinishedListener listener = manager.purchaseFinishedListener;
        if (listener != null) {
            listener.onPurchaseFinished(productId);
        }
    }
}
