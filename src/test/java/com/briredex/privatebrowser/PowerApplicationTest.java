/*
 * Checks under Robolectric what the application's startup leaves in place: the static instance, a
 * config value, the three activity classes given to AppFlowController, and UpdateChecker's
 * callbacks. It also checks that a CleanResultActivity start is queued once the main looper runs.
 * A second direct onCreate call must record a launch time again and queue the same screen, and a
 * separate test checks that the splash screen hands over to MainActivity and finishes.
 */
package com.briredex.privatebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pribrowser.AdActivity;
import pribrowser.AppFlowController;
import pribrowser.CleanResultActivity;
import pribrowser.ConfigStore;
import pribrowser.MainActivity;
import pribrowser.SplashActivity;
import pribrowser.UpdateChecker;

@RunWith(RobolectricTestRunner.class)
public class PowerApplicationTest {
    private final PowerApplication app = (PowerApplication) RuntimeEnvironment.getApplication();

    /**
     * Drains the application's queue of started intents until one names cls, so intents for other
     * classes are consumed and lost; returns null when the queue runs dry, and a later call only
     * sees starts queued after this one.
     */
    private Intent nextStarted(Class<?> cls) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(cls.getName())) return intent;
        }
        return null;
    }

    @Test
    public void firstAndSecondStart() {
        // first start (run by Robolectric from the manifest): defaults of R.xml.f, flow, update callbacks
        assertEquals(app, PowerApplication.instance);
        // Robolectric runs onCreate before the test, so this value is already loaded when the test
        // starts.
        assertEquals(1L, ConfigStore.getInstance().getLong("config_version"));
        AppFlowController flow = AppFlowController.getInstance();
        assertEquals(SplashActivity.class, flow.splashActivityClass);
        assertEquals(MainActivity.class, flow.homeActivityClass);
        assertEquals(AdActivity.class, flow.adActivityClass);
        // a key the config lacks keeps the asked default
        assertTrue(flow.configProvider.getBoolean("absent_key", true));
        assertEquals(R.mipmap.a, UpdateChecker.callbacks.getIconRes());
        UpdateChecker.callbacks.onNoUpdate(app);
        assertEquals(app.getString(R.string.y0), ShadowToast.getTextOfLatestToast());
        // CleanResultActivity is only expected in the queue after work posted to the main looper
        // has run, so the looper is idled before searching for it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(nextStarted(CleanResultActivity.class) != null);

        // second start: the earlier launch is known to the flow controller
        AppFlowController.launchTime = 0;
        // launchTime was reset to 0 just before this call, so the check that follows proves this
        // onCreate sets it rather than an earlier start.
        app.onCreate();
        assertTrue(AppFlowController.launchTime > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(nextStarted(CleanResultActivity.class) != null);
    }

    @Test
    public void splashHandsOverToHome() {
        // setup() drives create, start and resume, so whatever intent the splash starts in those
        // callbacks is already queued when nextStarted looks.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(nextStarted(MainActivity.class) != null);
        assertTrue(splash.isFinishing());
    }
}
