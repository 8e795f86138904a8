// Stand-in for the analytics SDK the weather screens report to: logs each event through android.util.Log.
package pribrowser

import android.util.Log

object EventTracker {
    private const val TAG = "EventTracker"

    fun logEvent(eventName: String, pageKey: String = "") {
        Log.d(TAG, "event $eventName page=$pageKey")
    }

    fun logAction(action: String) {
        Log.d(TAG, "action $action")
    }

    fun logPageShow(page: String, source: String) {
        Log.d(TAG, "page $page source=$source")
    }
}
