package com.briredex.privatebrowser.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import pribrowser.CleanResultActivity;
import pribrowser.NotificationHelper;

@RunWith(RobolectricTestRunner.class)
public class RocketGuideFragmentTest {
    private AppCompatActivity host;
    private RocketGuideFragment guide;

    @Before
    public void startInHost() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        guide = new RocketGuideFragment();
        // the privacy text's link colour is a hidden string: Color.parseColor("") fails in setupView
        assertThrows(StringIndexOutOfBoundsException.class, () ->
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guide).commitNow());
    }

    @Test
    public void guideRunsToTheAdAndStopsOnHiddenKeys() {
        // the views were set up before the crash; the start button still works
        assertEquals(View.VISIBLE, guide.bottomLayout.getVisibility());
        guide.startButton.performClick();
        assertEquals(View.VISIBLE, guide.loadingGroup.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(100, guide.progressBar.getProgress());
        // the ad stand-in fails -> proceedToNext; the style is read under the hidden key "" that holds
        // a boolean -> ClassCastException, caught: no next screen
        assertTrue(guide.adRequested);
        Intent started;
        while ((started = shadowOf(host).getNextStartedActivity()) != null) {
            assertEquals(CleanResultActivity.class.getName(), started.getComponent().getClassName()); // posted at app start
        }
        assertFalse(host.isFinishing());
    }

    @Test
    public void notificationPermission() {
        guide.registerPermissionLauncher();
        // Android 13+: not granted -> the launcher asks for the permission, whose name is hidden (""): androidx refuses
        assertThrows(IllegalArgumentException.class, guide::requestNotificationPermission);
        // the launcher's callback on a grant sets up notifications
        RocketGuideFragment.onPermissionResult(true);
        NotificationManager nm = host.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel(NotificationHelper.CHANNEL_ID));
    }
}
