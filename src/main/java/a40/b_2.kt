package a40

import app.logging.Logger2
import c40.LogTag

/**
 * The program's logger front: whether a priority is logged, and logging a message (or only a
 * throwable) at a priority, tagged with the calling class. Hands over to Logger2.
 */
object b_2 {

    /** The main log file set that the log lines are written to. */
    @JvmStatic
    val a: LogTag
        get() = Logger2.fileLogWriter

    /** Whether messages of [priority] are logged. */
    @JvmStatic
    fun a(priority: Int): Boolean = Logger2.isLoggable(priority)

    /** Logs [msg] (may be null when only [error] is reported) at [priority]. */
    @JvmStatic
    fun d(priority: Int, msg: String?, error: Throwable?) = Logger2.logWithCaller(priority, msg, error)
}
