package app.state

/**
 * The tracking platform's state as PlatformStarter holds it, built as PlatformState(kind).
 * [enabled] is true while the platform runs; start reports success only once it is set.
 * [pending] and [owner] are set by the starter that holds it, [listener] is told about changes.
 */
class PlatformState(@JvmField val kind: Int) {
    @JvmField
    var pending: Boolean = false

    @JvmField
    var owner: Any? = null

    @JvmField
    var listener: Any? = null

    @Volatile
    @JvmField
    var enabled: Boolean = false

    /** Stops the platform: it is no longer enabled. */
    fun release() {
        enabled = false
    }
}
