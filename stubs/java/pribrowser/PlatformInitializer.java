// Stand-in for the platform SDK's initialiser run first in onCreate: logs.
package pribrowser;

import android.app.Application;
import android.util.Log;

public class PlatformInitializer {
    public static void init(Application app) {
        Log.d("PlatformInitializer", "init");
    }
}
