/*
 * Registers a subscription onboarding listener, built with this activity, with the shared
 * FeatureDataManager in onCreate. onDestroy removes the same instance. Keeping the reference in a
 * field lets onDestroy remove exactly what onCreate added, so the manager stops holding a listener
 * tied to a destroyed activity.
 */
package pribrowser;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import name.garreza.chromium.features.FeatureDataManager;
import name.garreza.chromium.features.onboarding.subscriptions.SubscriptionOnboardingFeatureListener;

/** The app's home screen, in its plainest form. It hosts the subscription onboarding listener. */
public class MainActivity extends AppCompatActivity {
    private SubscriptionOnboardingFeatureListener onboardingListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onboardingListener = new SubscriptionOnboardingFeatureListener(this);
        FeatureDataManager.getInstance().addOnFeaturesOwnedStateChangedListener(onboardingListener);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, while the activity is still whole.
        FeatureDataManager.getInstance().removeOnFeaturesOwnedStateChangedListener(onboardingListener);
        super.onDestroy();
    }
}
