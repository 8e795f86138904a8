// Stand-in for the remote config fetch: fetches nothing, so the store keeps its defaults.
package pribrowser

import android.util.Log

class RemoteConfigManager {
    fun fetch() {
        Log.d("RemoteConfigManager", "fetch: no server, defaults kept")
    }

    companion object {
        private val instance = RemoteConfigManager()

        fun getInstance(): RemoteConfigManager = instance
    }
}
