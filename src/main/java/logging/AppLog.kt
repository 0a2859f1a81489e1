package logging

import android.util.Log
import app.logging.Logger2

/**
 * Static logging front for [Logger2]: level checks, caller-tagged lines ([log], [write]) and one
 * call per level with an explicit tag.
 */
object AppLog {

    /** Tag that [Logger2] writes for a line whose tag is null or empty. */
    @JvmField
    val defaultTag: String = "None"

    @JvmStatic
    fun isLoggable(priority: Int): Boolean = Logger2.isLoggable(priority)

    /** True when logging is switched on and [priority] passes the level check. */
    @JvmStatic
    fun isEnabled(priority: Int): Boolean = Logger2.enabled && Logger2.isLoggable(priority)

    /** Logs [msg] and [error] at [priority], tagged with the calling class. */
    @JvmStatic
    fun log(priority: Int, msg: String?, error: Throwable?) = Logger2.logWithCaller(priority, msg, error)

    /** Same as [log]. */
    @JvmStatic
    fun write(priority: Int, msg: String?, error: Throwable?) = Logger2.logWithCaller(priority, msg, error)

    @JvmStatic
    fun debug(tag: String?, msg: String?) = Logger2.writeLog(Log.DEBUG, tag, msg, null)

    @JvmStatic
    fun info(tag: String?, msg: String?) = Logger2.writeLog(Log.INFO, tag, msg, null)

    @JvmStatic
    fun warn(tag: String?, msg: String?) = Logger2.writeLog(Log.WARN, tag, msg, null)

    @JvmStatic
    fun error(tag: String?, msg: String?, error: Throwable?) = Logger2.writeLog(Log.ERROR, tag, msg, error)

    @JvmStatic
    fun logDebug(tag: String?, msg: String?) = Logger2.writeLog(Log.DEBUG, tag, msg, null)

    @JvmStatic
    fun logInfo(tag: String?, msg: String?) = Logger2.writeLog(Log.INFO, tag, msg, null)

    @JvmStatic
    fun logError(tag: String?, msg: String?) = Logger2.writeLog(Log.ERROR, tag, msg, null)

    /** Logs only the throwable at ERROR. */
    @JvmStatic
    fun logErrorThrowable(error: Throwable?, tag: String?) = Logger2.writeLog(Log.ERROR, tag, null, error)

    /** Logs the message and the throwable at ERROR. */
    @JvmStatic
    fun logErrorThrowableFormatted(tag: String?, msg: String?, error: Throwable?) =
        Logger2.writeLog(Log.ERROR, tag, msg, error)

    @JvmStatic
    fun logAssert(tag: String?, msg: String?) = Logger2.writeLog(Log.ASSERT, tag, msg, null)

    /** Logs only the throwable at ASSERT. */
    @JvmStatic
    fun logAssertThrowable(error: Throwable?, tag: String?) = Logger2.writeLog(Log.ASSERT, tag, null, error)

    /** Logs the message and the throwable at ASSERT. */
    @JvmStatic
    fun logAssertThrowableFormatted(tag: String?, msg: String?, error: Throwable?) =
        Logger2.writeLog(Log.ASSERT, tag, msg, error)
}
