package logging

import android.util.Log
import app.logging.Logger2

/**
 * Tagged logger over [Logger2]. An instance logs under its tag until it is released; the
 * companion holds the static forms that most callers use.
 */
class Logger(val tag: String?) {

    /** Set by [release]; a released logger writes nothing more. */
    var released: Boolean = false
        private set

    fun log(msg: String?) {
        if (!released) Logger2.writeLog(Log.DEBUG, tag, msg, null)
    }

    companion object {
        /** Where the lines go: the shared writer. */
        @JvmStatic
        val sink: Logger2
            get() = Logger2

        @JvmStatic
        fun isLoggable(priority: Int): Boolean = Logger2.isLoggable(priority)

        @JvmStatic
        fun isEnabled(priority: Int): Boolean = Logger2.enabled && Logger2.isLoggable(priority)

        /** Logs at [priority], tagged with the calling class. */
        @JvmStatic
        fun log(priority: Int, msg: String?, error: Throwable?) = Logger2.logWithCaller(priority, msg, error)

        @JvmStatic
        fun log(tag: String?, msg: String?) = Logger2.writeLog(Log.DEBUG, tag, msg, null)

        @JvmStatic
        fun logWithTag(priority: Int, tag: String?, msg: String?) = Logger2.writeLog(priority, tag, msg, null)

        @JvmStatic
        fun debug(tag: String?, msg: String?) = Logger2.writeLog(Log.DEBUG, tag, msg, null)

        @JvmStatic
        fun warn(tag: String?, msg: String?, error: Throwable?) = Logger2.writeLog(Log.WARN, tag, msg, error)

        /** Ends [logger]'s use: nothing it is asked to log afterwards is written. */
        @JvmStatic
        fun release(logger: Logger) {
            logger.released = true
        }
    }
}
