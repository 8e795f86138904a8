package weather.common.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import pribrowser.VMStoreRegistry

/**
 * A view model store shared by the screens bound to it: it lives while one of them does, then is
 * cleared and leaves [VMStoreRegistry].
 */
class VMStore : ViewModelStoreOwner {
    private val hosts = ArrayList<LifecycleOwner>()
    private val store = ViewModelStore()

    fun bindHost(host: LifecycleOwner) {
        if (hosts.contains(host)) return
        hosts.add(host)
        host.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    hosts.remove(source)
                    if (hosts.isEmpty()) {
                        VMStoreRegistry.getStores().values.remove(this@VMStore)
                        store.clear()
                    }
                }
            }
        })
    }

    override fun getViewModelStore(): ViewModelStore = store
}
