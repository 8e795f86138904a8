// Stand-in for the analytics SDK wrapper: logs through android.util.Log.
package pribrowser;

import android.util.Log;

public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";

    public static void logPageEvent(String page, String source) {
        Log.d(TAG, "page " + page + " " + source);
    }

    public static void logEvent(String event) {
        Log.d(TAG, event);
    }

    public static void logEventWithValue(String event, String value) {
        Log.d(TAG, event + " " + value);
    }

    public static void logEventWithParams(String event, String key, String value) {
        Log.d(TAG, event + " " + key + "=" + value);
    }

    public static void logEventWithProgress(String event, String key, String value, int progress) {
        Log.d(TAG, event + " " + key + "=" + value + " " + progress);
    }

    public static void logClick(String name) {
        Log.d(TAG, "click " + name);
    }
}
