package unnamed;

/** Told when a purchase attempt ends without completing. */
public interface PurchaseFinishedListener {
    void onPurchaseFinished(String productId);
}
