package listeners

/**
 * LinkOpener's hold on a connected Custom Tabs service. Screens that would bind the service call
 * releaseRemote() instead when one is already held.
 */
interface Listener {
    fun releaseRemote()
}
