package app.platform

/**
 * Whether the app is in the foreground, as the platform start sees it. AppDirector.setForeground
 * sets [inForeground] and tells the [listener] (PlatformStarter.foregroundTracker); no listener is
 * set until the platform asks for one.
 */
class ForegroundTracker {
    @Volatile
    @JvmField
    var inForeground: Boolean = false

    @Volatile
    @JvmField
    var listener: Listener? = null

    fun interface Listener {
        fun onForegroundChanged(inForeground: Boolean)
    }
}
