package logging

import android.util.Log
import app.logging.Logger2

/**
 * Tagged log lines for the start-up code, written through the app's logger (file log and, for
 * errors, the crash reporter).
 */
object LogCompat {

    /** An error with its throwable, such as the damaged-database crash at first access. */
    @JvmStatic
    fun logError(tag: String?, msg: String?, error: Throwable?) = Logger2.writeLog(Log.ERROR, tag, msg, error)

    /** A plain progress message, such as "init". */
    @JvmStatic
    fun logMessage(tag: String?, msg: String?) = Logger2.writeLog(Log.DEBUG, tag, msg, null)
}
