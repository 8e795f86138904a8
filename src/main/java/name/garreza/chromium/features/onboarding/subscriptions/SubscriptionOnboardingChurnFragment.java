/*
 * Shows the churn slide of the subscription onboarding. Its caption and description come from the
 * layout unless the device language is English and remote config supplies non-empty text. The
 * thumb image gets its animation the first time the fragment resumes.
 */
package name.garreza.chromium.features.onboarding.subscriptions;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import name.garreza.chromium.features.onboarding.OnboardingAnimation;
import name.garreza.chromium.firebase.RocketRemoteConfig;

import org.chromium.chrome.R;

public class SubscriptionOnboardingChurnFragment extends Fragment {

    private View thumbView;

    private boolean animationPlayed = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_fragment_churn_unlocked_features, container, false);

        thumbView = view.findViewById(R.id.iv_thumb);

        // Only the language part of the default locale is compared, so en_GB and en_US alike take
        // the remote text; other languages keep the layout strings.
        if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            String title = RocketRemoteConfig.getChurnOnboardingTitleText();
            String desc = RocketRemoteConfig.getChurnOnboardingDescriptionText();
            // A null or empty remote value leaves that view's layout text in place.
            if (!TextUtils.isEmpty(title))
                ((TextView) view.findViewById(R.id.tv_caption)).setText(title);
            if (!TextUtils.isEmpty(desc))
                ((TextView) view.findViewById(R.id.tv_description)).setText(desc);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!animationPlayed) {
            animationPlayed = true;
            thumbView.setAnimation(OnboardingAnimation.getThumbAnimation(getContext()));
        }
    }
}
