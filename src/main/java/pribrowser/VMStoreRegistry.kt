package pribrowser

import weather.common.utils.VMStore

/** The shared view model stores, by key. A store leaves when its last bound screen is destroyed. */
object VMStoreRegistry {
    private val stores = HashMap<String, VMStore>()

    fun getStores(): MutableMap<String, VMStore> = stores
}
