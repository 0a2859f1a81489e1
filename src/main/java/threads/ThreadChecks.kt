package threads

import android.os.Handler
import android.os.Looper

/** Checks of the calling thread. */
object ThreadChecks {

    /** True when called on the application's main (UI) thread. */
    @JvmStatic
    fun isMainThread(): Boolean = Looper.getMainLooper().thread === Thread.currentThread()

    /** Throws IllegalStateException unless called on the main thread. */
    @JvmStatic
    fun checkMainThread() {
        check(isMainThread()) { "Not in application's main thread" }
    }

    /** As checkMainThread: callers that change main-thread-only state call it first. */
    @JvmStatic
    fun ensureMainThread() = checkMainThread()

    /** Runs [runnable] now when on the main thread, else posts it to the main thread. */
    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        if (isMainThread()) {
            runnable.run()
        } else {
            check(Handler(Looper.getMainLooper()).post(runnable)) { "Unable to post to main thread" }
        }
    }
}
