package camera

/**
 * Collects the session configurations of several use cases, in the order added, to build the
 * camera's combined session from them.
 */
class SessionConfigBuilder {
    private val configs = ArrayList<SessionConfig>()

    /** Adds a use case's session configuration; null is skipped. */
    fun add(config: SessionConfig?) {
        if (config != null) {
            configs.add(config)
        }
    }
}
