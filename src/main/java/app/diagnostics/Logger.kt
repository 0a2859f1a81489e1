package app.diagnostics

import android.util.Log
import app.logging.Logger2

/**
 * Reports broken expectations without stopping the caller: the message is logged as an error,
 * with a stack trace of the call, and the caller goes on.
 */
object Logger {
    @JvmStatic
    fun fail(message: String) {
        Logger2.logWithCaller(Log.ERROR, message, IllegalStateException(message))
    }
}
