/*
 * Checks when the end of a purchase flow makes the home screen start subscription onboarding, and
 * which variant it starts. Setup creates the state the listener needs: a completed first run, the
 * remote flag on, and a live home screen that registers the listener. Each test then runs the
 * purchase screen to its end and reads the next activity the home screen started. The feature data
 * manager's shown flags outlast each flow, and they are what limit each onboarding to one start.
 * Ownership set in the billing helper is global, so the after hook clears it.
 */
package name.garreza.chromium.features.onboarding.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import name.garreza.chromium.features.FeatureDataManager;
import name.garreza.chromium.firebase.RocketRemoteConfig;
import name.garreza.chromium.subscriptions.SubscriptionsActivity;

import org.chromium.chrome.browser.firstrun.FirstRunStatus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import pribrowser.AppGlobals;
import pribrowser.MainActivity;
import unnamed.BillingHelper;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionOnboardingFeatureListenerTest {
    /**
     * Singleton shared with the code under test; the tests set and read its unlocked and shown
     * flags.
     */
    private final FeatureDataManager features = FeatureDataManager.getInstance();
    private ActivityController<MainActivity> home;
    private ShadowActivity activity;

    @Before
    public void setUp() {
        // Set before anything is built, so code that reads the global context gets the test
        // application.
        AppGlobals.context = RuntimeEnvironment.getApplication();
        FirstRunStatus.setFirstRunFlowComplete(true);
        RocketRemoteConfig.setFetchedValue(RocketRemoteConfig.SUBSCRIPTION_ONBOARDING_FLOW_ENABLED, true);
        // the home screen registers the onboarding listener
        home = Robolectric.buildActivity(MainActivity.class).setup();
        activity = shadowOf(home.get());
        // the app's own start (PowerApplication) has started its first screen: not the listener's doing
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        // Skipped when a test has already destroyed the home screen itself.
        if (!home.get().isDestroyed()) home.pause().stop().destroy();
        BillingHelper.setOwned("power_mode", false);
    }

    /** The app's own purchase path: a purchase screen whose store flow ends. */
    private static void runPurchaseFlow() {
        Robolectric.buildActivity(SubscriptionsActivity.class, new Intent().putExtra("PRODUCT_ID", "power_mode")).setup();
        // Idling the main looper runs the callbacks queued by the store flow, so the flow has
        // ended when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertOnboardingStarted(boolean churn) {
        // getNextStartedActivity consumes the intent it returns, so a later call sees only
        // activities started after this one.
        Intent intent = activity.getNextStartedActivity();
        assertEquals(SubscriptionOnboardingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(churn, intent.getBooleanExtra(SubscriptionOnboardingActivity.IS_CHURN_POWER_MODE, false));
    }

    @Test
    public void purchaseStartsSignupOnboardingOnce() {
        BillingHelper.setOwned("power_mode", true);
        // Owning power_mode when the flow ends is what counts as a purchase here.
        runPurchaseFlow();

        assertOnboardingStarted(false);
        assertTrue(features.isSignupOnboardingShown());
        // A second flow starts nothing because the signup onboarding is already marked shown.
        runPurchaseFlow();
        assertNull(activity.getNextStartedActivity());

        // Once the home screen is gone, its listener no longer hears a purchase flow end.
        home.pause().stop().destroy();
        // The unlock is set after the home screen is destroyed; the churn flag staying false shows
        // that no listener was left to act on it.
        features.setChurnPowerModeUnlocked(true);
        runPurchaseFlow();
        assertNull(activity.getNextStartedActivity());
        assertFalse(features.isChurnFeatureOnboardingShown());
    }

    @Test
    public void churnUnlockStartsChurnOnboardingOnce() {
        features.setChurnPowerModeUnlocked(true);
        // The unlock alone starts nothing; the churn onboarding waits for a purchase flow to end.
        assertNull(activity.getNextStartedActivity());
        BillingHelper.setOwned("power_mode", true);
        runPurchaseFlow();

        assertOnboardingStarted(true);
        assertTrue(features.isChurnFeatureOnboardingShown());
        // Only the churn flag is set and the signup flag stays false, so the two variants are
        // tracked separately.
        assertFalse(features.isSignupOnboardingShown());
        runPurchaseFlow();
        assertNull(activity.getNextStartedActivity());
    }

    @Test
    public void nothingStartsWithoutPurchaseOrBeforeFirstRunCompletes() {
        // Without ownership the flow ends with no purchase, and nothing is started or marked.
        runPurchaseFlow();
        assertNull(activity.getNextStartedActivity());
        assertFalse(features.isSignupOnboardingShown());

        // First run is reset after setup, while the listener is already registered.
        FirstRunStatus.setFirstRunFlowComplete(false);
        BillingHelper.setOwned("power_mode", true);
        runPurchaseFlow();
        assertNull(activity.getNextStartedActivity());
        // The signup screen is marked shown all the same, so it is skipped for good.
        assertTrue(features.isSignupOnboardingShown());
    }
}
