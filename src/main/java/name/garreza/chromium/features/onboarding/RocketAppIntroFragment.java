/*
 * Shows one intro slide of the AppIntro onboarding pager. newInstance packs the title,
 * description, normal image, emoji image and background color into the fragment's arguments.
 * onCreateView inflates fragment_intro, and onViewCreated copies those arguments into the title,
 * description, image and main layout. updateMainImage then replaces the normal image with the
 * emoji one when remote config enables onboarding emoji. It needs both a live view and arguments,
 * so it only acts between onViewCreated and the view's teardown.
 */
package name.garreza.chromium.features.onboarding;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.paolorotolo.appintro.AppIntroFragment;

import name.garreza.chromium.firebase.RocketRemoteConfig;

import org.chromium.chrome.R;

public class RocketAppIntroFragment extends AppIntroFragment {
    private static String emojiImageResKey = "ARG_EMOJI_IMAGE_RES";

    public static RocketAppIntroFragment newInstance(String title, String description, int imageResNormal, int imageResEmoji, int backgroundColor) {
        RocketAppIntroFragment sampleSlide = new RocketAppIntroFragment();

        Bundle args = new Bundle();
        args.putInt(emojiImageResKey, imageResEmoji);
        args.putString("ARG_TITLE", title);
        args.putString("ARG_DESC", description);
        args.putInt("ARG_IMAGE_RES", imageResNormal);
        args.putInt("ARG_BG_COLOR", backgroundColor);
        sampleSlide.setArguments(args);

        return sampleSlide;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_intro, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments, the layout's own text, image and background stay as inflated, and the
        // emoji swap is skipped too.
        if (args == null || args.size() <= 0) {
            return;
        }

        TextView title = (TextView) view.findViewById(R.id.title);
        TextView description = (TextView) view.findViewById(R.id.description);
        ImageView icon = (ImageView) view.findViewById(R.id.image);
        ViewGroup mainLayout = (ViewGroup) view.findViewById(R.id.main);

        title.setText(args.getString("ARG_TITLE"));
        description.setText(args.getString("ARG_DESC"));
        icon.setImageResource(args.getInt("ARG_IMAGE_RES"));

        int color = args.getInt("ARG_BG_COLOR");
        mainLayout.setBackgroundColor(color);

        updateMainImage();
    }

    public void updateMainImage() {
        if (RocketRemoteConfig.isOnboardingEmojiEnabled()) {
            // getView is null before onCreateView and after the view is destroyed, so a call
            // outside that window does nothing.
            View view = getView();
            if (view != null) {
                Bundle args = getArguments();
                ImageView icon = (ImageView) view.findViewById(R.id.image);
                if (args!=null) {
                    // -1 marks an absent key, so the normal image set in onViewCreated stays.
                    int imageResId = args.getInt(emojiImageResKey, -1);
                    if (imageResId != -1) {
                        icon.setImageResource(imageResId);
                    }
                }
            }
        }
    }
}
