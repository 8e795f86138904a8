package name.garreza.chromium.features.onboarding;

import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * The onboarding's view animations. Callers hand them to View.setAnimation, so each starts on the
 * view's next frame.
 */
public class OnboardingAnimation {
    private static final long DURATION_MS = 600;
    private static final float THUMB_RISE_DP = 48;

    /** The tick grows from nothing to its size, overshooting a little. */
    public static Animation getTickAnimation() {
        Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(DURATION_MS);
        animation.setStartTime(Animation.START_ON_FIRST_FRAME);
        return animation;
    }

    /** The thumb rises into place while it fades in. */
    public static Animation getThumbAnimation(Context context) {
        float rise = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, THUMB_RISE_DP,
                context.getResources().getDisplayMetrics());
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(new TranslateAnimation(0f, 0f, rise, 0f));
        animation.addAnimation(new AlphaAnimation(0f, 1f));
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(DURATION_MS);
        animation.setStartTime(Animation.START_ON_FIRST_FRAME);
        return animation;
    }
}
