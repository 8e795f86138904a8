package pribrowser;

import android.app.Application;

/** The application, set by the app at start. */
public final class AppContextHolder {
    public static Application app;

    private AppContextHolder() {
    }
}
