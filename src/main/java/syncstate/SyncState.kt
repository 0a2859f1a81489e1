package syncstate

/** The outcome of the last finished sync run: its status (0 = ok) and message. */
data class SyncState(
    @JvmField val status: Int,
    @JvmField val message: String?
)
