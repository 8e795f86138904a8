// Stand-in for the analytics SDK wrapper (Firebase-Analytics-like): logs events through android.util.Log.
package unnamed;

import android.os.Bundle;
import android.util.Log;

/**
 * Logs each event name and its parameters through android.util.Log; sends nothing.
 */
public class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public Bundle createParams(String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        return params;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("AnalyticsTracker", name + " " + params);
    }
}
