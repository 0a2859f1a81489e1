package app.logging

import android.util.Log

/**
 * Static front of [Logger2] for most callers: a level check, caller-tagged lines ([log],
 * [logMessage], [d], [e]) and one call per level with an explicit tag.
 */
object Logger {

    @JvmStatic
    fun isLoggable(priority: Int): Boolean = Logger2.isLoggable(priority)

    /** Logs [msg] and [error] at [priority], tagged with the calling class. */
    @JvmStatic
    fun log(priority: Int, msg: String?, error: Throwable?) = Logger2.logWithCaller(priority, msg, error)

    /** Logs [msg] at [priority] under [tag]. */
    @JvmStatic
    fun log(priority: Int, tag: String, msg: String) = Logger2.writeLog(priority, tag, msg, null)

    /** Same as [log] with a throwable. */
    @JvmStatic
    fun logMessage(priority: Int, msg: String?, error: Throwable?) = Logger2.logWithCaller(priority, msg, error)

    @JvmStatic
    fun verbose(tag: String?, msg: String?) = Logger2.writeLog(Log.VERBOSE, tag, msg, null)

    @JvmStatic
    fun debug(tag: String?, msg: String?) = Logger2.writeLog(Log.DEBUG, tag, msg, null)

    @JvmStatic
    fun info(tag: String?, msg: String?) = Logger2.writeLog(Log.INFO, tag, msg, null)

    @JvmStatic
    fun warn(tag: String?, msg: String?) = Logger2.writeLog(Log.WARN, tag, msg, null)

    /** Logs [msg] and [error] at ERROR, tagged with the calling class. */
    @JvmStatic
    fun e(msg: String?, error: Throwable?) {
        if (isLoggable(Log.ERROR)) Logger2.logWithCaller(Log.ERROR, msg, error)
    }

    /** Logs the built message at DEBUG; [msg] runs only when DEBUG is logged. */
    inline fun d(msg: () -> String) {
        if (isLoggable(Log.DEBUG)) Logger2.logWithCaller(Log.DEBUG, msg(), null)
    }
}
