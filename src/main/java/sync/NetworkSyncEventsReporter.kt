package sync

/**
 * Passes the network sync's events (such as the start of a run) to its [listener]. The application
 * sets the listener at start; events before that are dropped.
 */
class NetworkSyncEventsReporter {

    /** Receives each sync event. */
    fun interface Listener {
        fun onEvent(event: Any?)
    }

    @JvmField
    var listener: Listener? = null
}
