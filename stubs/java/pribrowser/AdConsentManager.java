// Stand-in for the ad consent (GDPR) wrapper: logs.
package pribrowser;

import android.app.Application;
import android.util.Log;

public class AdConsentManager {
    private static final AdConsentManager INSTANCE = new AdConsentManager();

    public static AdConsentManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        Log.d("AdConsentManager", "init");
    }
}
