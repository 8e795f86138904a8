package unnamed;

import android.view.View;

import java.util.List;

import name.garreza.chromium.subscriptions.SubscriptionsChooseActivity;

/**
 * Binds the queried prices to the chooser's three plans (a missing product gets price 0) and ends
 * its loading state. A plan saves the share of its monthly price below the dearest monthly price.
 */
public class PriceQueryCallback {
    private final SubscriptionsChooseActivity activity;

    public PriceQueryCallback(SubscriptionsChooseActivity activity) {
        this.activity = activity;
    }

    public void onQueryFinished(List results) {
        View[] items = {activity.itemOneView, activity.itemTwoView, activity.itemThreeView};
        ProductInfo[] products = new ProductInfo[items.length];
        double dearestMonthly = 0;
        for (int i = 0; i < items.length; i++) {
            products[i] = i < results.size() ? (ProductInfo) results.get(i) : null;
            dearestMonthly = Math.max(dearestMonthly, monthlyPrice(products[i]));
        }
        for (int i = 0; i < items.length; i++) {
            ProductInfo p = products[i];
            double price = p == null ? 0 : p.priceAmountMicros / 1_000_000.0;
            double monthly = monthlyPrice(p);
            int savePercent = monthly > 0 ? (int) Math.round(100 * (1 - monthly / dearestMonthly)) : 0;
            activity.bindPlanPrice(items[i], price, savePercent, p == null ? "" : p.priceCurrencyCode);
        }
        activity.setLoading(false);
    }

    /** Price per month of a subscription with a period of months ("P6M") or years ("P1Y"), else 0. */
    private static double monthlyPrice(ProductInfo p) {
        if (p == null || !p.subscriptionPeriod.matches("P\\d+[MY]")) {
            return 0;
        }
        String period = p.subscriptionPeriod;
        int months = Integer.parseInt(period.substring(1, period.length() - 1)) * (period.endsWith("Y") ? 12 : 1);
        return p.priceAmountMicros / 1_000_000.0 / months;
    }
}
