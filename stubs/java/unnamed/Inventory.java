// Stand-in for the billing helper's query result (the Inventory of Play's In-app Billing v3 sample).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    public final Map<String, ProductInfo> skuDetailsMap = new HashMap<>();
}
