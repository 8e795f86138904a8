// Stand-in for the ad SDK's native-ad media view (the SDK is not served). A plain FrameLayout:
// no ad media is ever shown in it. Only the constructors the app calls.
package pribrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseNativeMediaView extends FrameLayout {
    public BaseNativeMediaView(Context context) {
        super(context);
    }

    public BaseNativeMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseNativeMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
