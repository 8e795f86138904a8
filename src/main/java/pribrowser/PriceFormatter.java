package pribrowser;

import android.content.res.Resources;

import java.text.NumberFormat;
import java.util.Currency;

/** Formats a plan price in its ISO 4217 currency for the locale of the given resources. */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static CharSequence formatPrice(Resources resources, double price, String currency) {
        NumberFormat format = NumberFormat.getCurrencyInstance(resources.getConfiguration().locale);
        format.setCurrency(Currency.getInstance(currency));
        return format.format(price);
    }
}
