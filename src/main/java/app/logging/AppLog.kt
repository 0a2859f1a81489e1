package app.logging

import android.content.Context
import android.os.Build
import android.util.Log

/**
 * Short forms of [Logger2]: one call per level, each with its tag, message and optional
 * throwable. [log] takes the caller's class as tag.
 */
object AppLog {

    @JvmStatic
    fun isLoggable(priority: Int): Boolean = Logger2.isLoggable(priority)

    @JvmStatic
    fun isEnabled(priority: Int): Boolean = Logger2.enabled && Logger2.isLoggable(priority)

    /** Logs [msg] and [error] at [priority], tagged with the calling class. */
    @JvmStatic
    fun log(priority: Int, msg: String?, error: Throwable?) {
        Logger2.logWithCaller(priority, msg, error)
    }

    @JvmStatic
    fun logVerbose(tag: String?, msg: String?) = Logger2.writeLog(Log.VERBOSE, tag, msg, null)

    @JvmStatic
    fun verbose(tag: String?, msg: String?) = logVerbose(tag, msg)

    @JvmStatic
    fun logDebug(tag: String?, msg: String?) = Logger2.writeLog(Log.DEBUG, tag, msg, null)

    @JvmStatic
    fun logInfo(tag: String?, msg: String?) = Logger2.writeLog(Log.INFO, tag, msg, null)

    @JvmStatic
    fun info(tag: String?, msg: String?) = logInfo(tag, msg)

    @JvmStatic
    fun logWarn(tag: String?, msg: String?) = Logger2.writeLog(Log.WARN, tag, msg, null)

    /** Logs only the throwable at WARN. */
    @JvmStatic
    fun logWarnThrowable(error: Throwable?, tag: String?) = Logger2.writeLog(Log.WARN, tag, null, error)

    @JvmStatic
    fun logError(tag: String?, msg: String?, error: Throwable?) = Logger2.writeLog(Log.ERROR, tag, msg, error)

    /** Logs only the throwable at ERROR. */
    @JvmStatic
    fun logErrorThrowable(error: Throwable?, tag: String?) = Logger2.writeLog(Log.ERROR, tag, null, error)

    /** Logs the message followed by the throwable's stack trace at ERROR. */
    @JvmStatic
    fun logErrorThrowableFormatted(tag: String?, msg: String?, error: Throwable?) =
        Logger2.writeLog(Log.ERROR, tag, msg, error)

    /** The language tag (for example "en-US") of the first locale of [context]'s configuration. */
    @JvmStatic
    fun getCurrentLocaleTag(context: Context): String {
        val configuration = context.resources.configuration
        val locale = if (Build.VERSION.SDK_INT >= 24) configuration.locales.get(0) else @Suppress("DEPRECATION") configuration.locale
        return locale.toLanguageTag()
    }
}
