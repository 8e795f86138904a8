/*
 * Builds the confirmation screen with Robolectric's lifecycle controller and checks three things:
 * its success sign animates on the first resume only, and the next button closes the screen. One
 * controller drives the whole lifecycle, so the sign view found after the first resume is the same
 * view checked after the second.
 */
package name.garreza.chromium.features.onboarding.defaultbrowser;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.chromium.chrome.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DefaultBrowserConfirmationActivityTest {

    @Test
    public void tickIsSetOnFirstResumeOnlyAndNextFinishes() {
        ActivityController<DefaultBrowserConfirmationActivity> controller =
                Robolectric.buildActivity(DefaultBrowserConfirmationActivity.class).create().start().resume();
        DefaultBrowserConfirmationActivity activity = controller.get();
        View sign = activity.findViewById(R.id.default_browser_success_sign);
        assertNotNull(sign.getAnimation());

        // Clearing the animation by hand means a null after the second resume shows that no new
        // animation started, rather than the first one still being attached.
        sign.clearAnimation();
        controller.pause().resume();
        assertNull(sign.getAnimation());

        activity.findViewById(R.id.default_browser_success_next_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
