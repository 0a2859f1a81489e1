// Kinds of TaskRunnable that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from task/runner/TaskRunnable.kt: task ids 0, 1, 3, 4, 6, 8, 9, 10, 12, 13, 19 and 27 (their branches
// of `when (taskId)` in run). Files construct task.runner.TaskRunnable only with task ids 2 (MainScreenCallback.kt)
// and 7 (app/exec/SerialExecutor.java); library copies of this class are in TaskRunnableLibraryCopies.kt.

package task.runner

// Imports these lines use in TaskRunnable.kt (those still used there stay there too):
import android.os.Handler
import android.view.View
import async.CancelableFuture
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.i_2
import com.bumptech.glide.d_2
import concurrent.CancellableCallback
import continuations.ConnectionContinuation
import app.tasks.TaskDispatcher
import events.ResultSink
import holders.RefHolder
import ids.InstallationIds
import java.util.Date
import java.util.concurrent.ConcurrentLinkedQueue
import jobs.JobHandle
import pages.AnimatedPage
import player.PlaybackGate
import refresh.RefreshController
import settings.SettingsFragment
import signal.Signal
import stream.StreamConnector
import tasks.PendingTask
import timers.TimerEntry
import timers.TimerPool

    // branches of `when (taskId)` in run:
            0 -> (target as ScheduledAction).perform(0)
            1 -> (target as ResultSink).deliver(Signal.INSTANCE)
            3 -> {
                val connector = target as StreamConnector
                val canConnect: Boolean
                synchronized(connector) {
                    canConnect = connector.canConnect()
                    if (canConnect) {
                        synchronized(connector) {
                            connector.connecting = true
                        }
                    }
                }
                if (canConnect) {
                    val backoff = connector.backoffStore.load()
                    val currentTimeMillis = System.currentTimeMillis()
                    // While the stored backoff end time is in the future, the connection is
                    // retried later and no id or token fetch starts.
                    if (Date(currentTimeMillis).before(backoff.endTime)) {
                        connector.retryLater()
                    } else {
                        val chained = arrayOfNulls<PendingTask>(1)
                        val pending = arrayOfNulls<PendingTask>(2)
                        val ids = connector.idProvider as InstallationIds
                        val idTask = ids.fetchId()
                        pending[0] = idTask
                        val tokenTask = ids.fetchToken()
                        pending[1] = tokenTask
                        // The connect continuation runs only after both the id task and the token
                        // task complete.
                        val connectTask = d_2.N(pending)
                            .chainTask(connector.executor, ConnectionContinuation(connector, idTask, tokenTask, 8))
                        chained[0] = connectTask
                        d_2.N(chained).chain(connector.executor, TaskDispatcher(20, connector, connectTask))
                    }
                }
            }
            4 -> {
                val player: LottieAnimationView = (target as AnimatedPage).binding.animationView
                player.x0.add(i_2.PLAY_OPTION)
                player.r0.l()
            }
            6 -> {
                val guard = target as TimeoutGuard
                // getAndSet(null) lets only the first caller through, so callbacks are removed at
                // most once.
                if ((guard.callback as CancellableCallback).pending.getAndSet(null) != null) {
                    (guard.handler as Handler).removeCallbacks(guard.callback as CancellableCallback)
                }
            }
            8 -> {
                val pool = target as TimerPool
                val pending = pool.pending
                if (!pending.isEmpty()) {
                    val nanoTime: Long = System.nanoTime()
                    for (entry in pending as ConcurrentLinkedQueue<TimerEntry>) {
                        // Stops at the first entry not yet due. Later entries wait for the next
                        // run even if they are already due.
                        if (entry.deadlineNanos > nanoTime) return
                        // remove() returning false means another thread already took the entry, so
                        // it is never dispatched twice.
                        if (pending.remove(entry)) pool.dispatcher.dispatch(entry)
                    }
                }
            }
            9 -> (target as CancelableFuture).cancel(true)
            10 -> {
                val holder = target as RefHolder
                holder.second = null
                holder.first = null
            }
            12 -> {
                val controller = target as RefreshController
                // The flag is cleared before refresh so a refresh can schedule another one.
                controller.scheduled = false
                controller.refresh()
            }

            13 -> {
                val job = target as JobHandle
                job.pendingRunnable = null
                job.update()
            }

            19 -> {
                val gate = target as PlaybackGate
                // Completes at most once, and only while the gate is active.
                if (gate.active && !gate.completed) {
                    gate.complete()
                }
            }
            27 -> {
                val fragment = target as SettingsFragment
                // The labs container appears from the fifth tap onward.
                if (fragment.tapCount > 4) {
                    val labsContainer: View = fragment.requireBinding().labsContainer
                    labsContainer.visibility = View.VISIBLE
                }
            }
