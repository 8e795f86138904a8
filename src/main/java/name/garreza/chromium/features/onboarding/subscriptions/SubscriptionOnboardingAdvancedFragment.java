/*
 * Shows the unlocked-features slide of the subscription onboarding and plays the tick animation on
 * its tick image the first time the fragment resumes.
 */
package name.garreza.chromium.features.onboarding.subscriptions;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import name.garreza.chromium.features.onboarding.OnboardingAnimation;

import org.chromium.chrome.R;

public class SubscriptionOnboardingAdvancedFragment extends Fragment {

    private View tickView;

    private boolean animationPlayed = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_fragment_unlocked_features, container, false);
        tickView = view.findViewById(R.id.iv_tick);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onCreateView runs before onResume, so tickView is set here; the flag keeps later resumes
        // of the same instance from setting the animation again.
        if (!animationPlayed) {
            animationPlayed = true;
            tickView.setAnimation(OnboardingAnimation.getTickAnimation());
        }
    }
}
