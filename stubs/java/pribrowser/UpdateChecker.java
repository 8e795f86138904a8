// Stand-in for the in-app update check: keeps the callbacks; checks no server.
package pribrowser;

import android.util.Log;

public class UpdateChecker {
    public static UpdateCallbacks callbacks;

    public static void setCallbacks(UpdateCallbacks updateCallbacks) {
        callbacks = updateCallbacks;
        Log.d("UpdateChecker", "callbacks set");
    }
}
