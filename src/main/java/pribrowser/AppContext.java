/*
 * Gives the application context held by AppGlobals, which stays null until the app sets it.
 */
package pribrowser;

import android.content.Context;

public final class AppContext {
    private AppContext() {
    }

    public static Context get() {
        return AppGlobals.getContext();
    }
}
