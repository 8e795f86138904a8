// Stand-in for the privacy/compliance SDK's set-up: logs.
package pribrowser;

import android.app.Application;
import android.util.Log;

public class PrivacyInitializer {
    public static void setup(Application app) {
        Log.d("PrivacyInitializer", "setup");
    }
}
