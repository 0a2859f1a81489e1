package app.node

/** A node that keeps the time of the event that last reached it. */
interface TimestampAware {
    fun updateTimestamp(timestamp: Long)
}
