// Stand-in for the ad SDK's facade: no ad ever fills; a show request gets the failure callback.
package pribrowser;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    private static final String TAG = "AdManager";
    private static final AdManager INSTANCE = new AdManager();
    private static final List<AdEventListener> listeners = new ArrayList<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public static void addListener(AdEventListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(AdEventListener listener) {
        listeners.remove(listener);
    }

    public static void showInterstitial(String unitId) {
        Log.d(TAG, "showInterstitial " + unitId + ": no fill");
        for (AdEventListener l : new ArrayList<>(listeners)) l.onAdFailed(unitId);
    }

    public void init(Application app) {
        Log.d(TAG, "init");
    }

    public boolean isAdReady(String unitId) {
        return false;
    }

    public void prepareAd(String unitId) {
        Log.d(TAG, "prepareAd " + unitId + ": no fill");
    }

    public void showAd(String unitId, AdEventListener listener) {
        Log.d(TAG, "showAd " + unitId + ": no fill");
        listener.onAdFailed();
    }
}
