/*
 * Process-wide singleton, created lazily, that owns an ExecutorHolder and offers a check for the
 * main thread.
 */
package app.threading;

import android.os.Looper;

import app.logging.LogHelpers;

public final class AppHolder extends LogHelpers {
    public static final MainThreadExecutor MAIN_EXECUTOR = new MainThreadExecutor(0);
    public static volatile AppHolder instance;
    public final ExecutorHolder services = new ExecutorHolder();

    public static AppHolder getInstance() {
        AppHolder result = instance;
        if (result != null) {
            return result;
        }
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second read inside the lock stops two threads from creating separate instances.
        synchronized (AppHolder.class) {
            result = instance;
            if (result == null) {
                instance = result = new AppHolder();
            }
            return result;
        }
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
