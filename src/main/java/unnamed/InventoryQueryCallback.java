/*
 * Turns the store's inventory answer into product details, listed in the order of the requested
 * ids. It then passes that list to the price callback, which uses the same positions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects the details of the queried products, in their order (null where unknown), for the price callback. */
public class InventoryQueryCallback implements BillingHelper.QueryInventoryFinishedListener {
    private final List<String> productIds;
    private final ArrayList<Object> results;
    private final PriceQueryCallback priceCallback;

    /**
     * The list is the caller's own and is filled in place.
     */
    @SuppressWarnings("unchecked")
    public InventoryQueryCallback(List<String> productIds, ArrayList results, PriceQueryCallback priceCallback) {
        this.productIds = productIds;
        this.results = results;
        this.priceCallback = priceCallback;
    }

    @Override
    public void onQueryInventoryFinished(int response, Inventory inventory) {
        // On a failed query or a null inventory nothing is added, and the price callback still
        // runs, so every plan gets price 0.
        if (response == BillingHelper.BILLING_RESPONSE_RESULT_OK && inventory != null) {
            for (String id : productIds) {
                // An unknown id adds null, which keeps each position matched to its id.
                results.add(inventory.skuDetailsMap.get(id));
            }
        }
        priceCallback.onQueryFinished(results);
    }
}
