// Stand-in for the billing helper's product details (the SkuDetails of Play's In-app Billing v3 sample).
package unnamed;

public class ProductInfo {
    public final String sku;
    /** "inapp" or "subs" */
    public final String itemType;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;
    /** ISO 8601 period such as "P1M" for subscriptions, else "" */
    public final String subscriptionPeriod;

    public ProductInfo(String sku, String itemType, long priceAmountMicros, String priceCurrencyCode, String subscriptionPeriod) {
        this.sku = sku;
        this.itemType = itemType;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.subscriptionPeriod = subscriptionPeriod;
    }
}
