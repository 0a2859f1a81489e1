package session

/** Flags kept for the life of the app process. */
object SessionFlags {
    /** Set once a device's screen has been opened (from a link or a notification) in this process. */
    @JvmStatic
    var deviceOpened: Boolean = false
}
