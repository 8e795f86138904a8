package unnamed;

import name.garreza.chromium.subscriptions.SubscriptionsChooseActivity;

/**
 * Whether power mode (the app's paid tier) is owned: the store holds power mode itself (by name or
 * by the store id that remote config maps it to) or one of the plans the chooser sells.
 */
public final class PurchaseStatus {
    private PurchaseStatus() {
    }

    public static boolean isPowerModeOwned() {
        if (BillingHelper.isOwned("power_mode") || BillingHelper.isOwned(ConfigProvider.getInstance().configs.remoteConfig.getString("iab_product_id_power_mode"))) {
            return true;
        }
        for (String plan : SubscriptionsChooseActivity.PRODUCT_IDS) {
            if (plan != null && BillingHelper.isOwned(plan)) {
                return true;
            }
        }
        return false;
    }
}
