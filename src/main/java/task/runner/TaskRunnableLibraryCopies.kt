// Copies of library internals that no code of the program calls, moved out of TaskRunnable; left out of the build.
// Moved unchanged from task/runner/TaskRunnable.kt (class TaskRunnable): runQueuedTask and its branch `5 -> runQueuedTask()`
// of `when (taskId)` in run(), okhttp's TaskRunner runnable (runs queued tasks, logging through the TaskLogger.log copy
// com.bumptech.glide.d_2.c, now in d_2LibraryCopies). No file constructs TaskRunnable with task id 5 (callers build only
// 2 and 7) and no file but this one uses scheduler.TaskScheduler; the real okhttp library does this work.

package task.runner

import com.bumptech.glide.d_2
import java.util.logging.Level
import java.util.logging.Logger
import scheduler.ScheduledTask
import scheduler.TaskQueue
import scheduler.TaskScheduler

    /**
     * Runs tasks from the scheduler until nextTask returns null, naming the thread after each
     * task. The original thread name is restored on every exit after the first task.
     */
    private fun runQueuedTask() {
        val scheduler = target as TaskScheduler
        val first: ScheduledTask?
        synchronized(scheduler) {
            // The busy count is raised under the scheduler lock together with taking the first
            // task, so both happen atomically.
            scheduler.busyCount++
            first = scheduler.nextTask()
        }
        if (first == null) return

        val thread: Thread = Thread.currentThread()
        val oldName: String = thread.name
        var e1: Throwable? = null
        var current: ScheduledTask = first

        while (true) {
            try {
                thread.name = current.name
                val logger: Logger = (target as TaskScheduler).logger
                val queue: TaskQueue = current.queue!!
                val loggable: Boolean = logger.isLoggable(Level.FINE)
                // A value of -1 is never read, because elapsed time is only computed when FINE
                // logging is on.
                var nanoTime: Long = -1L
                if (loggable) {
                    nanoTime = System.nanoTime()
                    d_2.c(logger, current, queue, "starting")
                }

                val delayNanos: Long
                try {
                    delayNanos = current.runOnce()
                } catch (e2: Throwable) {
                    if (loggable) {
                        val elapsed: Long = System.nanoTime() - nanoTime
                        d_2.c(logger, current, queue, "failed a run in " + d_2.p(elapsed))
                    }
                    throw e2
                }

                if (loggable) {
                    val elapsed: Long = System.nanoTime() - nanoTime
                    d_2.c(logger, current, queue, "finished run in " + d_2.p(elapsed))
                }

                val next: ScheduledTask?
                val owner = target as TaskScheduler
                synchronized(owner) {
                    // A successful run reports its returned delay under the lock, then fetches the
                    // next task in the same critical section.
                    TaskScheduler.afterRun(owner, current, delayNanos, true)
                    next = owner.nextTask()
                }

                if (next == null) {
                    break
                } else {
                    current = next
                }
            } catch (e: Throwable) {
                e1 = e
                break
            }
        }

        if (e1 == null) {
            thread.name = oldName
        } else {
            try {
                val owner = target as TaskScheduler
                synchronized(owner) {
                    // A failed run is reported with delay -1 and false. Interruption is swallowed
                    // but the flag is set again; any other throwable is rethrown.
                    TaskScheduler.afterRun(owner, current, -1L, false)
                }
                if (e1 !is InterruptedException) {
                    throw e1
                }
                Thread.currentThread().interrupt()
            } finally {
                thread.name = oldName
            }
        }
    }

            5 -> runQueuedTask()
