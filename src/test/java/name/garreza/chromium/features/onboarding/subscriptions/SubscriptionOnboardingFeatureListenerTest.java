package name.garreza.chromium.features.onboarding.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import name.garreza.chromium.features.FeatureDataManager;
import name.garreza.chromium.firebase.RocketRemoteConfig;

import org.chromium.chrome.browser.firstrun.FirstRunStatus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import pribrowser.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionOnboardingFeatureListenerTest {
    private final FeatureDataManager features = FeatureDataManager.getInstance();
    private SubscriptionOnboardingFeatureListener listener;
    private ShadowActivity activity;

    @Before
    public void setUp() {
        AppGlobals.context = RuntimeEnvironment.getApplication();
        FirstRunStatus.setFirstRunFlowComplete(true);
        RocketRemoteConfig.setFetchedValue(RocketRemoteConfig.SUBSCRIPTION_ONBOARDING_FLOW_ENABLED, true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        activity = shadowOf(host);
        // the app's own start (PowerApplication) has started its first screen: not the listener's doing
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        listener = new SubscriptionOnboardingFeatureListener(host);
        features.addOnFeaturesOwnedStateChangedListener(listener);
    }

    @After
    public void tearDown() {
        features.removeOnFeaturesOwnedStateChangedListener(listener);
    }

    private void assertOnboardingStarted(boolean churn) {
        Intent intent = activity.getNextStartedActivity();
        assertEquals(SubscriptionOnboardingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(churn, intent.getBooleanExtra(SubscriptionOnboardingActivity.IS_CHURN_POWER_MODE, false));
    }

    @Test
    public void purchaseStartsSignupOnboardingOnce() {
        features.setPowerModePurchased(true);

        assertOnboardingStarted(false);
        assertTrue(features.isSignupOnboardingShown());
        listener.onFeaturesOwnedStateChanged();
        assertNull(activity.getNextStartedActivity());
    }

    @Test
    public void churnUnlockStartsChurnOnboardingOnce() {
        features.setChurnPowerModeUnlocked(true);
        assertNull(activity.getNextStartedActivity());
        features.setPowerModePurchased(true);

        assertOnboardingStarted(true);
        assertTrue(features.isChurnFeatureOnboardingShown());
        assertFalse(features.isSignupOnboardingShown());
        listener.onFeaturesOwnedStateChanged();
        assertNull(activity.getNextStartedActivity());
    }

    @Test
    public void nothingStartsWithoutPurchaseOrBeforeFirstRunCompletes() {
        listener.onFeaturesOwnedStateChanged();
        assertNull(activity.getNextStartedActivity());

        FirstRunStatus.setFirstRunFlowComplete(false);
        features.setPowerModePurchased(true);
        assertNull(activity.getNextStartedActivity());
        // The signup screen is marked shown all the same, so it is skipped for good.
        assertTrue(features.isSignupOnboardingShown());
    }
}
