package app.logging;

import android.util.Log;

/**
 * Logcat logger of the background work code. Messages below {@link #minLevel} (an android.util.Log
 * priority) are dropped; the shared instance logs from INFO up.
 */
public class WorkLogger {
    private static final String TAG_PREFIX = "WM-";
    // Logcat tags are limited to 23 characters, the prefix included.
    private static final int MAX_TAG_LENGTH = 23 - TAG_PREFIX.length();
    private static volatile WorkLogger instance;

    public final int minLevel;

    public WorkLogger(int minLevel) {
        this.minLevel = minLevel;
    }

    /** The shared logger, created on first use with level INFO. */
    public static WorkLogger get() {
        WorkLogger logger = instance;
        if (logger == null) {
            synchronized (WorkLogger.class) {
                logger = instance;
                if (logger == null) {
                    logger = new WorkLogger(Log.INFO);
                    instance = logger;
                }
            }
        }
        return logger;
    }

    /** Replaces the shared logger, e.g. to log at another level. */
    public static void set(WorkLogger logger) {
        synchronized (WorkLogger.class) {
            instance = logger;
        }
    }

    /** "WM-" followed by at most the first 20 characters of {@code tag}. */
    public static String createTag(String tag) {
        StringBuilder builder = new StringBuilder(23);
        builder.append(TAG_PREFIX);
        builder.append(tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag);
        return builder.toString();
    }

    /** The same as {@link #minLevel}. */
    public int getLevel() {
        return minLevel;
    }

    public void debug(String tag, String message) {
        if (minLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void debug(String tag, String message, Throwable throwable) {
        if (minLevel <= Log.DEBUG) {
            Log.d(tag, message, throwable);
        }
    }

    public void info(String tag, String message) {
        if (minLevel <= Log.INFO) {
            Log.i(tag, message);
        }
    }

    public void warning(String tag, String message) {
        if (minLevel <= Log.WARN) {
            Log.w(tag, message);
        }
    }

    public void warning(String tag, String message, Throwable throwable) {
        if (minLevel <= Log.WARN) {
            Log.w(tag, message, throwable);
        }
    }

    public void error(String tag, String message) {
        if (minLevel <= Log.ERROR) {
            Log.e(tag, message);
        }
    }

    public void error(String tag, String message, Throwable throwable) {
        if (minLevel <= Log.ERROR) {
            Log.e(tag, message, throwable);
        }
    }
}
