package name.garreza.chromium.features;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import pribrowser.AppGlobals;
import unnamed.PurchaseStatus;

/**
 * The owned state of the paid features (power mode's from the store, the churn unlock and which
 * onboarding screens were shown from the app's preferences). Listeners hear of each change of the
 * churn unlock and of each purchase flow's end.
 */
public class FeatureDataManager {
    private static final String PREFS_NAME = "feature_data";
    private static final String KEY_CHURN_POWER_MODE_UNLOCKED = "churn_power_mode_unlocked";
    private static final String KEY_SIGNUP_ONBOARDING_SHOWN = "signup_onboarding_shown";
    private static final String KEY_CHURN_FEATURE_ONBOARDING_SHOWN = "churn_feature_onboarding_shown";

    private static final FeatureDataManager instance = new FeatureDataManager();

    private final List<OnFeaturesOwnedStateChangedListener> listeners = new ArrayList<>();

    public interface OnFeaturesOwnedStateChangedListener {
        void onFeaturesOwnedStateChanged();
    }

    public static FeatureDataManager getInstance() {
        return instance;
    }

    /** Power mode's owned state is the store's: see PurchaseStatus. */
    public static boolean isPowerModePurchased() {
        return PurchaseStatus.isPowerModeOwned();
    }

    public boolean isChurnPowerModeUnlocked() {
        return prefs().getBoolean(KEY_CHURN_POWER_MODE_UNLOCKED, false);
    }

    public void setChurnPowerModeUnlocked(boolean unlocked) {
        setOwned(KEY_CHURN_POWER_MODE_UNLOCKED, unlocked);
    }

    public boolean isSignupOnboardingShown() {
        return prefs().getBoolean(KEY_SIGNUP_ONBOARDING_SHOWN, false);
    }

    public void setSignupOnboardingShown() {
        prefs().edit().putBoolean(KEY_SIGNUP_ONBOARDING_SHOWN, true).apply();
    }

    public boolean isChurnFeatureOnboardingShown() {
        return prefs().getBoolean(KEY_CHURN_FEATURE_ONBOARDING_SHOWN, false);
    }

    public void setChurnFeatureOnboardingShown() {
        prefs().edit().putBoolean(KEY_CHURN_FEATURE_ONBOARDING_SHOWN, true).apply();
    }

    public void addOnFeaturesOwnedStateChangedListener(OnFeaturesOwnedStateChangedListener listener) {
        listeners.add(listener);
    }

    public void removeOnFeaturesOwnedStateChangedListener(OnFeaturesOwnedStateChangedListener listener) {
        listeners.remove(listener);
    }

    private void setOwned(String key, boolean owned) {
        if (prefs().getBoolean(key, false) == owned) {
            return;
        }
        prefs().edit().putBoolean(key, owned).apply();
        notifyOwnedStateChanged();
    }

    /** Tells the listeners that the owned state may have changed; each reads it itself. */
    public void notifyOwnedStateChanged() {
        for (OnFeaturesOwnedStateChangedListener listener : new ArrayList<>(listeners)) {
            listener.onFeaturesOwnedStateChanged();
        }
    }

    private SharedPreferences prefs() {
        return AppGlobals.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
