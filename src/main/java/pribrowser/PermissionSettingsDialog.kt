package pribrowser

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Offers the app's settings when the location permission can no longer be asked for. */
object PermissionSettingsDialog {
    interface Callback {
        fun onConfirm()
        fun onCancel()
    }

    fun show(activity: Activity, callback: Callback) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.weather_permission_settings_message)
            .setPositiveButton(R.string.weather_ok) { _, _ -> callback.onConfirm() }
            .setNegativeButton(R.string.weather_cancel) { _, _ -> callback.onCancel() }
            .setCancelable(false)
            .show()
    }
}
