package app.dalnora.info

/**
 * A ShareConnectionState. Instances are equal when connectedPersonName matches.
 */
data class Connected(
    val connectedPersonName: String,
) : ShareConnectionState()
