/*
 * Shows a two-button alert that passes the user's choice to the given callback.
 */
package pribrowser

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Offers the location settings when location services are off. */
object GpsSettingsDialog {
    interface Callback {
        fun onConfirm()
        fun onCancel()
    }

    fun show(activity: Activity, callback: Callback) {
        // The dialog is not cancelable, so back or a tap outside cannot close it, and the user
        // must pick the button that decides which callback method runs.
        AlertDialog.Builder(activity)
            .setMessage(R.string.weather_gps_settings_message)
            .setPositiveButton(R.string.weather_ok) { _, _ -> callback.onConfirm() }
            .setNegativeButton(R.string.weather_cancel) { _, _ -> callback.onCancel() }
            .setCancelable(false)
            .show()
    }
}
