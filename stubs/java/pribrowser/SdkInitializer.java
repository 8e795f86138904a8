// Stand-in for an unidentified SDK's initialiser: logs.
package pribrowser;

import android.app.Application;
import android.util.Log;

public class SdkInitializer {
    public static void init(Application app, SdkOptions options) {
        Log.d("SdkInitializer", "init debug=" + options.debugMode);
    }
}
