package settings

/** A connection setting that is either on or off. */
data class ConnectionFlag(val enabled: Boolean)
