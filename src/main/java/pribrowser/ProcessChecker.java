package pribrowser;

import android.app.Application;

/** Tells the app's main process from its other processes. */
public class ProcessChecker {
    public static boolean isMainProcess() {
        String name = Application.getProcessName();
        return name == null || name.equals(AppContextHolder.app.getPackageName());
    }
}
