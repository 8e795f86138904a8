/*
 * Native-ad media view that only subclasses BaseNativeMediaView, offering the same three
 * pass-through constructors for code, XML inflation and styled XML inflation.
 */
package module.speed.cleaner.ad;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pribrowser.BaseNativeMediaView;

public class PbNativeMediaView extends BaseNativeMediaView {
    public PbNativeMediaView(@NonNull Context context) {
        super(context);
    }

    public PbNativeMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PbNativeMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
