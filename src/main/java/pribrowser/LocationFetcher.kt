/*
 * Gets one latitude and longitude pair for the caller. It returns the newest last-known location
 * among the enabled providers, or else asks the first enabled provider for a live fix and waits up
 * to TIMEOUT_MS. The listener and the timeout runnable share a done flag, so only the first of
 * them reports, and it tears down the other. A missing service or permission reports nulls at
 * once.
 */
package pribrowser

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper

/** The device's location from the LocationManager: the newest known one, else the next fix. */
object LocationFetcher {
    private const val TIMEOUT_MS = 15000L

    /** Calls back on the main thread with the coordinates, or nulls when none came. */
    @SuppressLint("MissingPermission")
    fun requestLocation(cb: (lat: Double?, lng: Double?) -> Unit) {
        // A missing context, or a service that is not a LocationManager, gives null here and leads
        // to the null callback.
        val manager = AppGlobals.getContext()?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (manager == null || !LocationPermissionHelper.hasPermission()) {
            cb(null, null)
            return
        }
        val providers = manager.getProviders(true)
        // Picks the newest by fix time across providers: a fix at time 2000 from one provider
        // beats a fix at 1000 from another. Providers with no cached fix are dropped.
        val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (last != null) {
            cb(last.latitude, last.longitude)
            return
        }
        // Only the first enabled provider is asked for a live fix, in the order getProviders
        // gives.
        val provider = providers.firstOrNull()
        if (provider == null) {
            cb(null, null)
            return
        }
        val handler = Handler(Looper.getMainLooper())
        // Both the listener and the timeout run on the main looper, so they never touch this flag
        // at the same time.
        var done = false
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                if (done) return
                done = true
                manager.removeUpdates(this)
                // Clears the pending timeout so it cannot report nulls after a fix has been
                // reported.
                handler.removeCallbacksAndMessages(null)
                cb(location.latitude, location.longitude)
            }
        }
        // An interval of 0 and a distance of 0 ask for the first fix as soon as it is available.
        manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
        // After 15 seconds with no fix, stops the updates and reports nulls.
        handler.postDelayed({
            if (!done) {
                done = true
                manager.removeUpdates(listener)
                cb(null, null)
            }
        }, TIMEOUT_MS)
    }
}
