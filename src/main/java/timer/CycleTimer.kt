package timer

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Runs one task after a delay, on the main looper; [name] labels the cycle (the connection
 * maintainer's state machine). schedule does not drop an earlier task, so callers cancel first
 * to keep a single pending cycle.
 */
class CycleTimer(val context: Context, val name: String) {
    private val handler = Handler(Looper.getMainLooper())
    private val pending = ArrayList<Runnable>()

    /** Drops every task that has not run yet. */
    @Synchronized
    fun cancel() {
        for (task in pending) {
            handler.removeCallbacks(task)
        }
        pending.clear()
    }

    /** Runs [task] once after [delayMs] milliseconds. */
    @Synchronized
    fun schedule(task: Runnable, delayMs: Long) {
        val wrapped = object : Runnable {
            override fun run() {
                synchronized(this@CycleTimer) { pending.remove(this) }
                task.run()
            }
        }
        pending.add(wrapped)
        handler.postDelayed(wrapped, delayMs)
    }
}
