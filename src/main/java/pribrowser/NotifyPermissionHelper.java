/*
 * Checks the notification permission against the app context, and asks for it from the activity
 * behind a given context.
 */
package pribrowser;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** The notification permission (Android 13+): whether it is granted, and asking for it. */
public class NotifyPermissionHelper {
    /**
     * The activity's onRequestPermissionsResult receives the answer under this code.
     */
    private static final int REQUEST_CODE = 1033;
    private static final NotifyPermissionHelper INSTANCE = new NotifyPermissionHelper();

    public static NotifyPermissionHelper getInstance() {
        return INSTANCE;
    }

    public boolean isGranted() {
        // Uses the app-wide context, so the check needs no activity.
        return ContextCompat.checkSelfPermission(AppContext.get(), Manifest.permission.POST_NOTIFICATIONS)
            == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(Context context) {
        // Unwraps ContextWrapper layers, such as a themed wrapper around an activity, until it
        // reaches an activity or a context that is not a wrapper.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A context with no activity beneath it, such as the application, makes the request do
        // nothing.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
        }
    }
}
