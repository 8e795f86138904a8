// Stand-in for IabHelper.IabAsyncInProgressException of Play's In-app Billing v3 sample.
package unnamed;

public class AsyncOperationInProgressException extends Exception {
    public AsyncOperationInProgressException(String message) {
        super(message);
    }
}
