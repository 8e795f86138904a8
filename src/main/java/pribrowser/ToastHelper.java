/*
 * Shows short toasts with the app-wide context, from a string resource or from plain text.
 */
package pribrowser;

import android.widget.Toast;

public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(int resId) {
        show(AppGlobals.getContext().getString(resId));
    }

    public static void show(String text) {
        Toast.makeText(AppGlobals.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
