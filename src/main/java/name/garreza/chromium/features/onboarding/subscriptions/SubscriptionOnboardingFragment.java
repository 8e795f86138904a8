/*
 * Shows one feature slide of the subscription onboarding, chosen by a FragmentType value.
 * newInstance stores the type in the arguments, and onCreateView reads it back to fill the
 * caption, description and a rounded main image from the type's resources. Each enum constant
 * bundles a title string, a text string and a drawable, so a new slide needs a new constant passed
 * to newInstance.
 */
package name.garreza.chromium.features.onboarding.subscriptions;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.chromium.chrome.R;

public class SubscriptionOnboardingFragment extends Fragment {

    enum FragmentType {
        CLOSE_CLEAR(R.string.signup_onboarding_close_clear_title, R.string.signup_onboarding_close_clear_text, R.drawable.im_close_clear),
        PATTERN_LOCK(R.string.signup_onboarding_pattern_lock_title, R.string.signup_onboarding_pattern_lock_text, R.drawable.im_pattern_lock),
        READER_MODE(R.string.signup_onboarding_reader_mote_title, R.string.signup_onboarding_reader_mote_text, R.drawable.im_reader_mode),
        BACKGROUND_VIDEOS(R.string.signup_onboarding_background_video_title, R.string.signup_onboarding_background_video_text, R.drawable.im_yt_background_video);

        private final int titleRes;
        private final int textRes;
        private final int imageRes;

        FragmentType(@StringRes int titleRes, @StringRes int textRes, @DrawableRes int imageRes) {
            this.titleRes = titleRes;
            this.textRes = textRes;
            this.imageRes = imageRes;
        }
    }

    public static Fragment newInstance(FragmentType type) {
        Fragment fragment = new SubscriptionOnboardingFragment();

        Bundle args = new Bundle();
        // Enums are Serializable, so the type survives in the Bundle when the fragment is
        // recreated from its arguments.
        args.putSerializable("fragment_type", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_fragment_view, container, false);

        FragmentType fragmentType = (FragmentType) getArguments().getSerializable("fragment_type");
        // A Bundle without a type fails here with a clear message rather than later on a null
        // field access.
        if (fragmentType == null) {
            throw new IllegalStateException("Onboarding fragment must have type");
        }

        ((TextView) view.findViewById(R.id.tv_caption)).setText(fragmentType.titleRes);
        ((TextView) view.findViewById(R.id.tv_description)).setText(fragmentType.textRes);

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_main_image);

        // The resource is decoded to a Bitmap because RoundedBitmapDrawable draws from a bitmap
        // rather than from a Drawable.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), fragmentType.imageRes);
        RoundedBitmapDrawable roundedBitmap = RoundedBitmapDrawableFactory.create(getResources(), bitmap);

        // The 10dp radius is converted to pixels for this screen: at a density of 3.0 it becomes
        // 30px, and at 1.0 it stays 10px. Anti-aliasing smooths the curved edges.
        roundedBitmap.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        roundedBitmap.setAntiAlias(true);

        imageView.setImageDrawable(roundedBitmap);
        // The title doubles as the image's content description, so screen readers announce the
        // slide's caption.
        imageView.setContentDescription(getString(fragmentType.titleRes));

        return view;
    }
}
