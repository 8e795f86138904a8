package unnamed;

/** Told by BillingManager when billing set-up has ended and when a purchase completes. */
public interface BillingCallback {
    /** Set-up has ended (billingAvailable says how): run what needs billing. */
    void onRetry();

    void onPurchaseComplete(String productId, int responseCode);
}
