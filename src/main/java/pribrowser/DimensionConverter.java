/*
 * Converts dp and sp sizes to whole pixels using the context's display metrics.
 */
package pribrowser;

import android.content.Context;
import android.util.TypedValue;

public final class DimensionConverter {
    private DimensionConverter() {
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel, so 1 dp at density 1.5 gives 1.5, which rounds to 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int sp2px(Context context, int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
