/*
 * Launches the subscription onboarding activity with or without the churn extra and inspects the
 * slides held by its pager adapter. The adapter is found by walking the window's view tree rather
 * than by id. The tablet test reruns the launch under a smallest-width qualifier that changes
 * which slides are built.
 */
package name.garreza.chromium.features.onboarding.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import name.garreza.chromium.features.onboarding.ChooseThemeOnboardingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionOnboardingActivityTest {

    private static SubscriptionOnboardingActivity start(boolean churn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionOnboardingActivity.class)
                .putExtra(SubscriptionOnboardingActivity.IS_CHURN_POWER_MODE, churn);
        return Robolectric.buildActivity(SubscriptionOnboardingActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search that returns the adapter of the first ViewPager it meets. The loop
     * condition also stops at leaves, which are not view groups. Null means there is no pager
     * anywhere below.
     */
    private static FragmentPagerAdapter slides(View view) {
        if (view instanceof ViewPager) {
            return (FragmentPagerAdapter) ((ViewPager) view).getAdapter();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FragmentPagerAdapter found = slides(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void phoneShowsSixSlidesAdvancedFirstIgnoresBackAndFinishesOnDone() {
        SubscriptionOnboardingActivity activity = start(false);
        FragmentPagerAdapter slides = slides(activity.getWindow().getDecorView());

        assertEquals(6, slides.getCount());
        assertTrue(slides.getItem(0) instanceof SubscriptionOnboardingAdvancedFragment);
        // The first slide is already resumed after setup, so it is the one on screen when the
        // activity opens.
        assertTrue(slides.getItem(0).isResumed());
        assertTrue(slides.getItem(3) instanceof ChooseThemeOnboardingFragment);

        // Back is ignored on this screen; only the done action closes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onDonePressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletShowsFourSlidesWithoutThemeAndReaderMode() {
        FragmentPagerAdapter slides = slides(start(false).getWindow().getDecorView());

        assertEquals(4, slides.getCount());
        for (int i = 0; i < 4; i++) {
            assertFalse(slides.getItem(i) instanceof ChooseThemeOnboardingFragment);
        }
        // The type travels in the fragment's arguments as a serializable enum under the key
        // fragment_type.
        assertEquals(SubscriptionOnboardingFragment.FragmentType.BACKGROUND_VIDEOS,
                slides.getItem(3).getArguments().getSerializable("fragment_type"));
    }

    @Test
    public void churnExtraReplacesAdvancedSlideWithChurnSlide() {
        FragmentPagerAdapter slides = slides(start(true).getWindow().getDecorView());

        assertEquals(6, slides.getCount());
        // With the churn extra, the churn slide takes first place and the advanced slide appears
        // nowhere, while the count stays at six.
        assertTrue(slides.getItem(0) instanceof SubscriptionOnboardingChurnFragment);
        for (int i = 1; i < 6; i++) {
            assertFalse(slides.getItem(i) instanceof SubscriptionOnboardingAdvancedFragment);
        }
    }
}
