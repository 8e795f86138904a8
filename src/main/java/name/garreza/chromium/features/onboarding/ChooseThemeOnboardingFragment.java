/*
 * Shows the theme onboarding slide by inflating its layout as the fragment's view, with no state
 * of its own.
 */
package name.garreza.chromium.features.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.chromium.chrome.R;

/** The onboarding slide about the browser's themes. */
public class ChooseThemeOnboardingFragment extends Fragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the view to the container itself.
        return inflater.inflate(R.layout.onboarding_fragment_choose_theme, container, false);
    }
}
