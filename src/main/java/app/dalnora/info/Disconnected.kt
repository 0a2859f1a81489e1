package app.dalnora.info

/**
 * A ShareConnectionState. The name may be null, and equality compares it.
 */
data class Disconnected(
    val lastConnectedPersonName: String?,
) : ShareConnectionState()
