/*
 * Confirmation screen shown once the browser is the default. It shows the success layout, closes
 * itself when the next button is tapped, and plays the tick animation on the sign view once.
 */
package name.garreza.chromium.features.onboarding.defaultbrowser;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import name.garreza.chromium.features.onboarding.OnboardingAnimation;

import org.chromium.chrome.R;
import org.chromium.ui.base.DeviceFormFactor;

public class DefaultBrowserConfirmationActivity extends AppCompatActivity {

    private View signView;
    private boolean animationPlayed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Phones are held in portrait, following the sensor between portrait and reverse portrait;
        // tablets may rotate freely.
        if (!DeviceFormFactor.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        setContentView(R.layout.browser_confirmation_success_screen);

        findViewById(R.id.default_browser_success_next_button).setOnClickListener(v -> finish());

        signView = findViewById(R.id.default_browser_success_sign);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is an instance field, so only the first resume sets the animation; a recreated
        // activity starts at false and plays it again.
        if (!animationPlayed) {
            animationPlayed = true;
            signView.setAnimation(OnboardingAnimation.getTickAnimation());
        }
    }
}
