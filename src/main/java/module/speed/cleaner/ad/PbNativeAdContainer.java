/*
 * Native-ad container view that adds nothing to BaseNativeAdContainer; its three constructors pass
 * straight through, so it can be built in code or inflated from XML, with or without a default
 * style attribute.
 */
package module.speed.cleaner.ad;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pribrowser.BaseNativeAdContainer;

public class PbNativeAdContainer extends BaseNativeAdContainer {
    public PbNativeAdContainer(@NonNull Context context) {
        super(context);
    }

    public PbNativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PbNativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
