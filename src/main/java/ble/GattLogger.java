package ble;

import android.util.Log;

/**
 * Log of the BLE layer. Messages below logLevel are dropped; the default NONE drops everything
 * until setLogLevel lowers it. Priorities are those of android.util.Log (2 VERBOSE to 6 ERROR).
 */
public final class GattLogger {
    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;
    public static final int NONE = Integer.MAX_VALUE;

    private static final String TAG = "RxBle";

    public static volatile int logLevel = NONE;

    private GattLogger() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void debug(String format, Object... args) {
        log(DEBUG, null, format, args);
    }

    /** Formats with String.format only when the message passes the level, then logs it. */
    public static void log(int priority, Throwable error, String format, Object... args) {
        if (priority < logLevel) {
            return;
        }
        String message = args.length == 0 ? format : String.format(format, args);
        if (error != null) {
            message = message + '\n' + Log.getStackTraceString(error);
        }
        Log.println(priority, TAG, message);
    }
}
