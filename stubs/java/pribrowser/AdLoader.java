// Stand-in for the ad SDK's preloader: no ad fills.
package pribrowser;

import android.util.Log;

public class AdLoader {
    public static void preload(String unitId) {
        Log.d("AdLoader", "preload " + unitId + ": no fill");
    }
}
