package unnamed;

/** Whether power mode (the app's paid tier) is owned: the store holds a purchase. */
public final class PurchaseStatus {
    private PurchaseStatus() {
    }

    public static boolean isPowerModeOwned() {
        return BillingHelper.hasOwnedProducts();
    }
}
