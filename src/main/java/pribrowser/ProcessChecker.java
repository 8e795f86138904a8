package pribrowser;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/** Tells the app's main process (named as the package) from its other processes. */
public class ProcessChecker {
    public static boolean isMainProcess() {
        Context app = AppContextHolder.app;
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) return app.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
