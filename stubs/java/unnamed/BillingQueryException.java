// Stand-in for the billing helper's query failure (IabException of Play's In-app Billing v3 sample).
package unnamed;

public class BillingQueryException extends Exception {
    public BillingQueryException(String message) {
        super(message);
    }
}
