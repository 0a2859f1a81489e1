/*
 * Runs one of two jobs chosen by taskId. When taskId is 2 it starts a sync on a SyncManager
 * target. When it is 7 it drains a SequentialExecutor's queue on the calling thread. Claiming the
 * executor, polling and releasing all happen under the queue's lock, and each task runs outside
 * that lock. Any other taskId does nothing.
 */
package task.runner

import android.view.View
import com.google.android.gms.internal.measurement.g4_2
import app.exec.SerialExecutor as SequentialExecutor
import sync.SyncManager

class TaskRunnable(val target: Any?, val taskId: Int) : Runnable {

    /**
     * The view argument is ignored; only target and taskId are kept.
     */
    constructor(view: View?, target: Any?, taskId: Int) : this(target, taskId)

    fun drainQueue() {
        var claimed = false
        var interrupted = false

        try {
            while (true) {
                val executor = target as SequentialExecutor
                // Only the claim and the poll hold the lock, so other threads can enqueue work
                // while a task runs.
                val curRunnable: Runnable = synchronized(executor.queue) {
                    if (!claimed) {
                        // State 4 means another runner is already draining the queue
                        if (executor.state == 4) {
                            return
                        }
                        // runCount grows once per successful claim, not once per task.
                        executor.runCount += 1L
                        executor.state = 4
                        claimed = true
                    }

                    val runnable = executor.queue.poll() as Runnable?
                    if (runnable == null) {
                        // Resetting to 1 under the same lock as the empty poll makes the emptiness
                        // check and the release one atomic step.
                        executor.state = 1
                        return
                    }
                    runnable
                }
                // Thread.interrupted clears the flag, so an interrupt seen before one task does
                // not reach the next; it is remembered and restored in the finally block.
                interrupted = interrupted or Thread.interrupted()
                try {
                    curRunnable.run()
                } catch (e: RuntimeException) {
                    g4_2.B("SequentialExecutor", "Exception while executing runnable $curRunnable", e)
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    override fun run() {
        when (taskId) {
            2 -> (target as SyncManager).startSync()
            7 -> try {
                drainQueue()
            } catch (e: Error) {
                // An Error skips the RuntimeException handler and would leave state at 4, making
                // every later drain return at once; resetting to 1 lets a new runner claim the
                // queue.
                val executor = target as SequentialExecutor
                synchronized(executor.queue) {
                    executor.state = 1
                }
                throw e
            }
        }
    }
}
