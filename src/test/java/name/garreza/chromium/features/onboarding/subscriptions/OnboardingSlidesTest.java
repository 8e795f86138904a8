/*
 * Checks the onboarding slide fragments by attaching each one to a bare fragment activity and
 * reading back its views. One host activity, set up once per test instance, takes every slide into
 * its content view through show, so several slides can be attached side by side in one test.
 * Remote config values set inside a test are global, so the after hook puts the emoji flag and the
 * churn title back before the next test runs.
 */
package name.garreza.chromium.features.onboarding.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import name.garreza.chromium.features.onboarding.RocketAppIntroFragment;
import name.garreza.chromium.firebase.RocketRemoteConfig;

import org.chromium.chrome.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OnboardingSlidesTest {
    /**
     * A field, so JUnit's fresh instance per test gives each test its own host, already created,
     * started and resumed by setup.
     */
    private final ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();

    private <F extends Fragment> F show(F fragment) {
        // commitNow attaches the fragment synchronously, so its view exists and it has reached the
        // host's resumed state by the time the caller reads it.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static String text(Fragment fragment, int id) {
        // requireView throws if the fragment has no view, and the cast fails if the id is not a
        // text view.
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @After
    public void resetRemoteConfig() {
        RocketRemoteConfig.setFetchedValue(RocketRemoteConfig.ONBOARDING_EMOJI_ENABLED, false);
        RocketRemoteConfig.setFetchedValue(RocketRemoteConfig.CHURN_ONBOARDING_TITLE_TEXT, "");
    }

    @Test
    public void eachTypeShowsItsTitleTextAndRoundedImage() {
        // Captions and descriptions from all types go into one set, so the count of eight holds
        // only while those strings are all distinct; a type that reused another's text would lower
        // it.
        Set<String> shown = new HashSet<>();
        for (SubscriptionOnboardingFragment.FragmentType type : SubscriptionOnboardingFragment.FragmentType.values()) {
            Fragment slide = show(SubscriptionOnboardingFragment.newInstance(type));
            ImageView image = slide.requireView().findViewById(R.id.iv_main_image);

            shown.add(text(slide, R.id.tv_caption));
            shown.add(text(slide, R.id.tv_description));
            assertTrue(image.getDrawable() instanceof RoundedBitmapDrawable);
            // The image is described for accessibility by the caption text.
            assertEquals(text(slide, R.id.tv_caption), image.getContentDescription());
        }
        assertEquals(8, shown.size());
        assertTrue(shown.contains(host.get().getString(R.string.signup_onboarding_reader_mote_title)));
    }

    @Test
    public void slideWithoutTypeThrows() {
        // Building and attaching both run inside the lambda, so the assertion holds whichever step
        // rejects the null type.
        assertThrows(IllegalStateException.class, () -> show(SubscriptionOnboardingFragment.newInstance(null)));
    }

    @Test
    public void introSlideBindsItsArgumentsAndEmojiImageWhenEnabled() {
        Fragment slide = show(RocketAppIntroFragment.newInstance("Title", "Text", R.drawable.im_pattern_lock, R.drawable.im_reader_mode, Color.BLUE));
        ImageView image = slide.requireView().findViewById(R.id.image);

        assertEquals("Title", text(slide, R.id.title));
        assertEquals("Text", text(slide, R.id.description));
        // Robolectric's drawable shadow records the resource id the drawable was created from,
        // which tells the two image arguments apart.
        assertEquals(R.drawable.im_pattern_lock, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(Color.BLUE, ((ColorDrawable) slide.requireView().findViewById(R.id.main).getBackground()).getColor());

        // With the emoji flag on, the second drawable argument is used instead of the first. A
        // fresh slide is shown because the earlier one has already bound its image.
        RocketRemoteConfig.setFetchedValue(RocketRemoteConfig.ONBOARDING_EMOJI_ENABLED, true);
        slide = show(RocketAppIntroFragment.newInstance("Title", "Text", R.drawable.im_pattern_lock, R.drawable.im_reader_mode, Color.BLUE));
        image = slide.requireView().findViewById(R.id.image);
        assertEquals(R.drawable.im_reader_mode, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void introSlideWithoutArgumentsBindsNothing() {
        // Made with the no-argument constructor, so there is no arguments bundle; the slide still
        // inflates, with an empty title and no image drawable.
        Fragment slide = show(new RocketAppIntroFragment());

        assertEquals("", text(slide, R.id.title));
        assertNull(((ImageView) slide.requireView().findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void churnSlideTakesNonEmptyRemoteTextsInEnglish() {
        // Only the title has a remote value here; the description comes from the app's own string
        // resource.
        RocketRemoteConfig.setFetchedValue(RocketRemoteConfig.CHURN_ONBOARDING_TITLE_TEXT, "Welcome back");
        Fragment slide = show(new SubscriptionOnboardingChurnFragment());

        assertEquals("Welcome back", text(slide, R.id.tv_caption));
        assertEquals(slide.getString(R.string.onboarding_churn_unlocked_features_description), text(slide, R.id.tv_description));
    }

    @Test
    public void advancedAndChurnSlidesSetTheirAnimationOnFirstResumeOnly() {
        Fragment advanced = show(new SubscriptionOnboardingAdvancedFragment());
        Fragment churn = show(new SubscriptionOnboardingChurnFragment());
        ImageView tick = advanced.requireView().findViewById(R.id.iv_tick);
        ImageView thumb = churn.requireView().findViewById(R.id.iv_thumb);
        assertNotNull(tick.getAnimation());
        assertNotNull(thumb.getAnimation());

        tick.clearAnimation();
        thumb.clearAnimation();
        // Pausing and resuming the host resumes both slides again. With their animations cleared,
        // null afterwards shows that neither slide starts a second one.
        host.pause().resume();
        assertNull(tick.getAnimation());
        assertNull(thumb.getAnimation());
    }
}
