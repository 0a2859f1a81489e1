package app.logging;

import android.util.Log;

/**
 * Tagged log calls of the older code: the tag is given by the caller, the message may carry
 * String.format arguments. Holders of shared state extend it.
 */
public class LogHelpers {

    /** Logs msg at DEBUG, formatted with args when any are given. */
    public static void logDebug(String tag, String msg, Object... args) {
        Logger2.INSTANCE.writeLog(Log.DEBUG, tag, msg, null, args);
    }

    /** Logs msg at DEBUG. */
    public static void debug(String tag, String msg) {
        Logger2.INSTANCE.writeLog(Log.DEBUG, tag, msg, null);
    }

    /** Logs msg at WARN, formatted with args when any are given. */
    public static void logWarn(String tag, String msg, Object... args) {
        Logger2.INSTANCE.writeLog(Log.WARN, tag, msg, null, args);
    }

    /** Logs the throwable with its stack trace at ERROR. */
    public static void logErrorThrowable(Throwable error, String tag) {
        Logger2.INSTANCE.writeLog(Log.ERROR, tag, null, error);
    }
}
