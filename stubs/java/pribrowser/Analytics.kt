// Stand-in for the analytics SDK the weather index screen reports to: logs through android.util.Log.
package pribrowser

import android.util.Log

object Analytics {
    fun logEvent(eventName: String, pageName: String) {
        Log.d("Analytics", "event $eventName page=$pageName")
    }
}
