package network

/**
 * A network request waiting in a request queue. The queue sets itself as requestQueue and gives
 * it a sequence number when it is added; requests run in sequence order. Requests that must not
 * be cached skip the cache queue. Markers record what happened to the request.
 */
open class QueuedRequest : Comparable<QueuedRequest> {
    var requestQueue: Any? = null

    var sequence: Int = 0

    var shouldCache: Boolean = true

    private val markers = ArrayList<String>()

    fun addMarker(tag: String) {
        synchronized(markers) {
            markers.add(tag)
        }
    }

    override fun compareTo(other: QueuedRequest): Int = sequence - other.sequence
}
