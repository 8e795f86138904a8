// Stand-in for the crash-reporting SDK (Crashlytics-like): logs through android.util.Log.
package unnamed;

import android.util.Log;

public class CrashReporter {
    public static final CrashReporter instance = new CrashReporter();

    public void logException(Throwable t) {
        Log.w("CrashReporter", "logException", t);
    }
}
