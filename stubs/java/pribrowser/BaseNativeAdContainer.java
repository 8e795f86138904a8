// Stand-in for the ad SDK's native-ad container view (the SDK is not served). A plain FrameLayout:
// no ad ever fills it. Only the constructors the app calls.
package pribrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseNativeAdContainer extends FrameLayout {
    public BaseNativeAdContainer(Context context) {
        super(context);
    }

    public BaseNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseNativeAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
