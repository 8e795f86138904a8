/*
 * Checks whether an activity can still be used, and remembers a last click time for each view.
 */
package pribrowser;

import android.app.Activity;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class ViewUtils {
    /**
     * Weak keys let a view that is no longer used be collected along with its entry, so the map
     * does not keep views alive.
     */
    private static final Map<View, Long> LAST_CLICK = new WeakHashMap<>();

    private ViewUtils() {
    }

    public static boolean isAlive(Activity activity) {
        // A null, finishing or destroyed activity counts as not alive.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static long getLastClickTime(View view) {
        Long time = view == null ? null : LAST_CLICK.get(view);
        // A view never recorded, or a null view, gives 0.
        return time == null ? 0L : time;
    }

    public static void setLastClickTime(View view, long time) {
        if (view != null) {
            LAST_CLICK.put(view, time);
        }
    }
}
