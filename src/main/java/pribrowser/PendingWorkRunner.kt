package pribrowser

/** Runs the work left pending from an earlier run; this version of the app leaves none. */
object PendingWorkRunner {
    fun runPending() {
    }
}
