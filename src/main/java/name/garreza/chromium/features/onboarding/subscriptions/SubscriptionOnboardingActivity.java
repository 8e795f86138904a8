/*
 * Builds the subscription onboarding pager on AppIntro2. init picks the slides from the intent and
 * the device type, and the flow ends only through onDonePressed.
 */
package name.garreza.chromium.features.onboarding.subscriptions;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;

import com.github.paolorotolo.appintro.AppIntro2;

import name.garreza.chromium.features.onboarding.ChooseThemeOnboardingFragment;

import org.chromium.ui.base.DeviceFormFactor;

public class SubscriptionOnboardingActivity extends AppIntro2 {

    public static final String IS_CHURN_POWER_MODE = "is_churn_power_mode";

    @Override
    public void init(Bundle savedInstanceState) {
        boolean isTablet = DeviceFormFactor.isTablet();
        if (!isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        setProgressButtonEnabled(true);
        setIndicatorColor(Color.GRAY, Color.GRAY);

        // With the churn extra set, the churn slide opens the pager in place of the
        // advanced-features slide; a missing intent or extra gives the advanced slide.
        boolean isChurnPowerMode = false;

        Intent intent = getIntent();
        if (intent != null) {
            isChurnPowerMode = intent.getBooleanExtra(IS_CHURN_POWER_MODE, false);
            if (isChurnPowerMode) {
                addSlide(new SubscriptionOnboardingChurnFragment());
            }
        }

        if (!isChurnPowerMode) {
            addSlide(new SubscriptionOnboardingAdvancedFragment());
        }

        // Slides appear in the order added: six on a phone (first slide, pattern lock, close and
        // clear, theme choice, background videos, reader mode), four on a tablet, which leaves out
        // theme choice and reader mode.
        addSlide(SubscriptionOnboardingFragment.newInstance(SubscriptionOnboardingFragment.FragmentType.PATTERN_LOCK));
        addSlide(SubscriptionOnboardingFragment.newInstance(SubscriptionOnboardingFragment.FragmentType.CLOSE_CLEAR));
        if (!isTablet) {
            addSlide(new ChooseThemeOnboardingFragment());
        }
        addSlide(SubscriptionOnboardingFragment.newInstance(SubscriptionOnboardingFragment.FragmentType.BACKGROUND_VIDEOS));
        if (!isTablet) {
            addSlide(SubscriptionOnboardingFragment.newInstance(SubscriptionOnboardingFragment.FragmentType.READER_MODE));
        }
    }

    /**
     * Back presses are dropped, leaving Done as the only way out of the pager.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onDonePressed() {
        finish();
    }

    @Override
    public void onSlideChanged() {

    }

    @Override
    public void onNextPressed() {

    }
}
