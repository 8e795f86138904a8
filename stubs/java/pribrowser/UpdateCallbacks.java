// Stand-in for the in-app update SDK's callbacks.
package pribrowser;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface UpdateCallbacks {
    int getIconRes();

    Drawable getPlaceholder(Context context);

    boolean onNoUpdate(Context context);

    boolean onUpdateAvailable(Context context, UpdateInfo info);
}
