package pribrowser

/** Dispatches the actions queued before the app started; this version of the app queues none. */
object ActionDispatcher {
    fun dispatchAll() {
    }
}
