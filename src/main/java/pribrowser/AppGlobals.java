package pribrowser;

import android.content.Context;

/** The application context, set by the app at start, and app-wide defaults. */
public final class AppGlobals {
    public static Context context;
    public static long defaultShowTime = 0L;

    private AppGlobals() {
    }

    public static Context getContext() {
        return context;
    }
}
