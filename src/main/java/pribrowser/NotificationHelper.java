/*
 * Creates the app's notification channel and opens the system notification settings for the app
 * from a fragment. On Android 8 and later, setup must run before notifications are posted. The
 * settings screen's result comes back to the fragment under REQUEST_NOTIFICATION_ACCESS.
 */
package pribrowser;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.briredex.privatebrowser.R;

/** Sets up the app's notifications, or sends the user to the settings to allow them. */
public class NotificationHelper {
    public static final String CHANNEL_ID = "app_notifications";
    public static final int REQUEST_NOTIFICATION_ACCESS = 1100;
    private static final NotificationHelper INSTANCE = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    public void setup(Context context) {
        // Channels exist only from API 26; earlier releases skip this step.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.start_notification_channel), NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel with an existing id does not duplicate it, so setup can run on
            // each start.
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public void requestNotificationAccess(Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().getPackageName());
        // The result comes back to the fragment's onActivityResult with this request code.
        fragment.startActivityForResult(intent, REQUEST_NOTIFICATION_ACCESS);
    }
}
