/*
 * Reacts to changes in owned features by launching the subscription onboarding at most once per
 * flow. The regular flow is for a purchased power mode without a churn unlock. The churn flow,
 * started with the churn extra, runs once churn power mode is unlocked. All state is read once at
 * the top, and each shown flag is stored in FeatureDataManager so later callbacks skip that flow.
 */
package name.garreza.chromium.features.onboarding.subscriptions;

import android.app.Activity;
import android.content.Intent;

import name.garreza.chromium.features.FeatureDataManager;
import name.garreza.chromium.firebase.RocketRemoteConfig;

import org.chromium.chrome.browser.firstrun.FirstRunStatus;

public class SubscriptionOnboardingFeatureListener implements FeatureDataManager.OnFeaturesOwnedStateChangedListener {
    private Activity activity;

    public SubscriptionOnboardingFeatureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeaturesOwnedStateChanged() {
        boolean isPowerModePurchased = FeatureDataManager.isPowerModePurchased();
        boolean isFirstRunFlowComplete = FirstRunStatus.getFirstRunFlowComplete();
        boolean isChurnPowerModeUnlocked = FeatureDataManager.getInstance().isChurnPowerModeUnlocked();
        boolean isChurnFeatureOnboardingShown = FeatureDataManager.getInstance().isChurnFeatureOnboardingShown();

        // If first run is not yet complete, the regular flow is still marked shown without
        // launching, so it is never offered later. The churn check below cannot also fire, since
        // it needs churn unlocked.
        if (RocketRemoteConfig.isSubscriptionOnboardingFlowEnabled() && !FeatureDataManager.getInstance().isSignupOnboardingShown() && isPowerModePurchased && !isChurnPowerModeUnlocked) {
            if (isFirstRunFlowComplete) {
                FeatureDataManager.getInstance().setSignupOnboardingShown();
                Intent subscriptionOnboardingIntent = new Intent();
                subscriptionOnboardingIntent.setClassName(activity, SubscriptionOnboardingActivity.class.getName());
                activity.startActivity(subscriptionOnboardingIntent);
            }

            FeatureDataManager.getInstance().setSignupOnboardingShown();
        }

        // Unlike the branch above, this one waits for first run to finish, staying pending until a
        // later callback finds it complete.
        if (isPowerModePurchased && isFirstRunFlowComplete && isChurnPowerModeUnlocked && !isChurnFeatureOnboardingShown) {
            FeatureDataManager.getInstance().setChurnFeatureOnboardingShown();
            Intent subscriptionOnboardingIntent = new Intent();
            subscriptionOnboardingIntent.setClassName(activity, SubscriptionOnboardingActivity.class.getName());
            subscriptionOnboardingIntent.putExtra(SubscriptionOnboardingActivity.IS_CHURN_POWER_MODE, true);
            activity.startActivity(subscriptionOnboardingIntent);
        }
    }
}
