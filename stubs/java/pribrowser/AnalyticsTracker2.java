// Stand-in for the second analytics SDK: logs through android.util.Log.
package pribrowser;

import android.util.Log;

public class AnalyticsTracker2 {
    private static final String TAG = "AnalyticsTracker2";

    public static void initWith(String appKey, boolean debug) {
        Log.d(TAG, "init " + appKey + " debug=" + debug);
    }

    public static void trackEvent(String event, String value) {
        Log.d(TAG, event + " " + value);
    }

    public static void flush() {
        Log.d(TAG, "flush");
    }

    public static void track(String event) {
        Log.d(TAG, event);
    }

    public static void trackValue(String event, String value) {
        Log.d(TAG, event + " " + value);
    }
}
