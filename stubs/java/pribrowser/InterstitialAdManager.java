// Stand-in for the ad SDK's interstitial manager: nothing is ever loaded, so no ad shows.
package pribrowser;

import android.util.Log;

public class InterstitialAdManager {
    private static AdEventListener listener;

    public static void setAdListener(AdEventListener adListener) {
        listener = adListener;
    }

    /** Shows only a loaded ad; none ever loads, so this logs and does nothing. */
    public static void showAd(String unitId) {
        Log.d("InterstitialAdManager", "showAd " + unitId + ": no ad loaded");
    }
}
