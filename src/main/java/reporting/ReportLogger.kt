package reporting

import android.util.Log

/** Log of the crash reporter, under its tag "FirebaseCrashlytics". */
object ReportLogger {
    private const val TAG = "FirebaseCrashlytics"

    /** Logged only when debug logging is on for the tag. */
    fun debug(message: String) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, message, null)
        }
    }

    /** Logged only when warnings are on for the tag; [error] may be null. */
    fun warn(error: Throwable?, message: String) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, message, error)
        }
    }
}
