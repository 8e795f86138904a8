/*
 * Shows a dialog that cannot be cancelled, with the location rationale, and forwards its OK and
 * Cancel buttons to the listener. setListener has to come before a button is pressed; with no
 * listener, the press does nothing.
 */
package pribrowser

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Tells why the location is asked for before the system's permission request. */
class LocationPermissionDialog {
    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Null until setListener is called.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun show(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.weather_location_permission_message)
            .setPositiveButton(R.string.weather_ok) { _, _ -> listener?.onConfirm() }
            .setNegativeButton(R.string.weather_cancel) { _, _ -> listener?.onCancel() }
            .setCancelable(false)
            .show()
    }
}
