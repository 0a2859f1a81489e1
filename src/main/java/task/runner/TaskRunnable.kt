package task.runner

import android.content.ComponentName
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import async.CancelableFuture
import async.ConnectorTask
import cleanup.ReferenceCleaner
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.i_2
import com.bumptech.glide.d_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.c_2
import com.google.android.gms.common.internal.e_2
import com.google.android.gms.common.internal.w_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.measurement.internal.zzr
import concurrent.CancellableCallback
import concurrent.SequentialExecutor
import connection.ApiConnection
import connection.ConnectionTracker
import continuations.ConnectionContinuation
import app.tasks.TaskDispatcher
import events.ResultSink
import holders.RefHolder
import ids.InstallationIds
import java.lang.ref.ReferenceQueue
import java.util.Date
import java.util.concurrent.ConcurrentLinkedQueue
import jobs.JobHandle
import measurement.BackgroundEvent
import measurement.Flags
import measurement.MeasurementDatabase
import measurement.MeasurementHost
import measurement.ScheduledCheck
import measurement.ServiceCall
import measurement.ServiceConnector
import measurement.ServiceTask
import measurement.SessionTracker
import measurement.TriggerTask
import measurement.UploadController
import measurement.UploadCounters
import measurement.UploadQueue
import measurement.UploadRunner
import measurement.UploadSession
import measurement.UploadState
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.a_2
import options.UploadOptions
import pages.AnimatedPage
import player.PlaybackGate
import power.WakeLockHolder
import refresh.RefreshController
import refs.TrackedReference
import report.UploadReporter
import scanning.LostDeviceTask
import settings.SettingsFragment
import signal.Signal
import signout.SignOutTask
import stream.StreamConnector
import sync.SyncJob
import tasks.PendingTask
import timers.TimerEntry
import timers.TimerPool
import touch.TouchHostView

class TaskRunnable(val target: Any?, val taskId: Int) : Runnable {

    /**
     * The view is not kept. Each of the other constructors fixes the task id, ignoring its second
     * argument.
     */
    constructor(view: View?, target: Any?, taskId: Int) : this(target, taskId)
    constructor(tracker: ConnectionTracker) : this(tracker, 18)
    constructor(runner: UploadRunner?, flag: Boolean) : this(runner, 20)
    constructor(controller: UploadController?, options: UploadOptions?) : this(controller, 24)

    /**
     * Only one thread drains at a time. The first pass claims the executor and later passes reuse
     * the claim.
     */
    fun drainQueue() {
        var claimed = false
        var interrupted = false

        try {
            while (true) {
                val executor = target as SequentialExecutor
                val curRunnable: Runnable = synchronized(executor.queue) {
                    if (!claimed) {
                        // State 4 means another runner is already draining the queue
                        if (executor.state == 4) {
                            return
                        }
                        executor.runCount += 1L
                        executor.state = 4
                        claimed = true
                    }

                    val runnable = executor.queue.poll() as Runnable?
                    if (runnable == null) {
                        // Going idle under the queue lock lets the next submitter see state 1 and
                        // start a new drain.
                        executor.state = 1
                        return
                    }
                    runnable
                }
                // Clears the interrupt flag before each runnable so one task's interrupt does not
                // reach the next. It is set again in the finally block.
                interrupted = interrupted or Thread.interrupted()
                try {
                    curRunnable.run()
                } catch (e: RuntimeException) {
                    // A RuntimeException is logged and draining continues. Errors propagate
                    // instead.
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
            0 -> (target as ScheduledAction).perform(0)
            1 -> (target as ResultSink).deliver(Signal.INSTANCE)
            2 -> (target as SyncJob).start()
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
            7 -> try {
                drainQueue()
            } catch (e: Error) {
                // After an Error the state goes back to 1, so a later submission can start
                // draining again.
                val executor = target as SequentialExecutor
                synchronized(executor.queue) {
                    executor.state = 1
                }
                throw e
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
            11 -> {
                val nowNanos = SystemClock.elapsedRealtimeNanos()
                val scanner = target as a_2
                synchronized(scanner.a) {
                    val iterator = scanner.l.values.iterator()
                    while (iterator.hasNext()) {
                        val result = iterator.next() as ScanResult
                        // An entry is lost when its timestamp is older than now minus the timeout.
                        // With now = 50,000,000,000 and a timeout of 10,000,000,000, entries
                        // stamped before 40,000,000,000 are removed.
                        if (result.timestampNanos < nowNanos - scanner.g.matchLostDeviceTimeout) {
                            iterator.remove()
                            scanner.i.post(LostDeviceTask(21, this, result))
                        }
                    }
                    // Reschedule while tracked results remain
                    if (!scanner.l.isEmpty()) {
                        scanner.i.postDelayed(this, scanner.g.matchLostTaskInterval)
                    }
                }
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

            14 -> {
                val hostView = target as TouchHostView
                // Drops any other pending post of this runnable, so only one resend happens per
                // run.
                hostView.removeCallbacks(this)
                val event = hostView.lastMotionEvent

                if (event != null) {
                    val isMouse = event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                    val action = event.actionMasked
                    // A mouse stops resending on hover exit or up. Other tools stop only on up.
                    val shouldResend = if (isMouse) {
                        action != MotionEvent.ACTION_HOVER_EXIT && action != MotionEvent.ACTION_UP
                    } else {
                        action != MotionEvent.ACTION_UP
                    }

                    if (shouldResend) {
                        // Hover actions are replayed as hover moves. Everything else is replayed
                        // as a move.
                        val eventType = if (action != MotionEvent.ACTION_HOVER_MOVE && action != MotionEvent.ACTION_HOVER_ENTER)
                            MotionEvent.ACTION_MOVE
                        else
                            MotionEvent.ACTION_HOVER_MOVE
                        val sender = target as TouchHostView
                        sender.resendEvent(event, eventType, sender.lastEventTime, false)
                    }
                }
            }
            15 -> {
                val cleaner = target as ReferenceCleaner
                // Blocks on the reference queue and cleans each collected reference
                while (true) {
                    try {
                        while (true) {
                            cleaner.clean((cleaner.queue as ReferenceQueue<*>).remove() as TrackedReference)
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            16 -> (target as ApiConnection).resume()

            17 -> {
                val connection = (target as SignOutTask).connection as ApiConnection
                val className = connection.client.javaClass.name
                val client: c_2 = connection.client
                val message = className + " disconnecting because it was signed out."
                val disconnect = client as e_2
                disconnect.f(message)
            }

            18 -> {
                val result = ConnectionResult(4)
                (target as ConnectionTracker).listener.onConnectionFailed(result)
            }
            19 -> {
                val gate = target as PlaybackGate
                // Completes at most once, and only while the gate is active.
                if (gate.active && !gate.completed) {
                    gate.complete()
                }
            }
            20 -> {
                val runner = target as UploadRunner
                runner.controller.processQueue()
            }

            21 -> {
                val client = (target as ServiceConnector).client
                val context = (client.host as MeasurementHost).context
                client.handleDisconnect(ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"))
            }

            22 -> {
                val client = ((target as ConnectorTask).connector as ServiceConnector).client
                val worker = (client.host as MeasurementHost).worker
                MeasurementHost.requireReady(worker)
                worker.post(ServiceTask(client, 0))
            }
            23 -> {
                val event = target as BackgroundEvent
                val tracker = event.parent.tracker as SessionTracker
                tracker.assertOnWorker()
                val host = tracker.host as MeasurementHost
                val log = host.log
                val context = host.context
                MeasurementHost.requireReady(log)
                log.info.message("Application going to the background")
                val prefs = host.prefs
                MeasurementHost.requireInitialized(prefs)
                prefs.backgrounded.put(true)
                tracker.assertOnWorker()
                tracker.inBackground = true
                val config = host.config
                if (!config.shouldSkipTimer()) {
                    val elapsedMillis = event.elapsedMillis
                    val timer = tracker.sessionTimer
                    timer.record(elapsedMillis, false, false)
                    (timer.pendingCheck as ScheduledCheck).cancel()
                }
                val timestampMillis = event.timestampMillis
                MeasurementHost.requireReady(log)
                log.debug.messageWithValue(timestampMillis, "Application backgrounded at: timestamp_millis")
                val eventTracker = host.eventTracker
                MeasurementHost.requireStarted(eventTracker)
                eventTracker.assertOnWorker()
                val trackerHost = eventTracker.host as MeasurementHost
                eventTracker.assertInitialized()
                val client = trackerHost.serviceClient()
                client.assertOnWorker()
                client.assertInitialized()
                // Older measurement services do not take the request
                var sendRequest = true
                // Without a bound service the version check is skipped and the request is sent.
                if (client.hasService()) {
                    val utils = (client.host as MeasurementHost).utils
                    MeasurementHost.requireInitialized(utils)
                    if (utils.clientVersion() < 242600) {
                        sendRequest = false
                    }
                }
                if (sendRequest) {
                    val requestClient = trackerHost.serviceClient()
                    requestClient.assertOnWorker()
                    requestClient.assertInitialized()
                    val request: zzr = requestClient.buildRequest(true)
                    requestClient.runOrQueue(ServiceCall(requestClient, request, 2))
                }
                if (config.isEnabled(null, Flags.batchUpload)) {
                    val utils = host.utils
                    MeasurementHost.requireInitialized(utils)
                    val latency: Long = if (utils.isFastUpload(context.packageName, config.uploadSettings)) {
                        // Fast upload uses a fixed 1000 ms minimum latency instead of the
                        // configured one.
                        1000L
                    } else {
                        config.getLong(context.packageName, Flags.uploadLatency)
                    }
                    MeasurementHost.requireReady(log)
                    log.verbose.messageWithValue(latency, "[sgtm] Scheduling batch upload with minimum latency in millis")
                    MeasurementHost.requireComponent(host.uploadScheduler)
                    host.uploadScheduler.schedule(latency)
                }
            }
            24 -> {
                val controller = target as UploadController
                // The components are assigned in order and the initialized flag is set only after
                // all of them. processQueue runs last, once pruning and the stale-row delete are
                // done.
                controller.worker().assertOnWorker()

                val reporter = UploadReporter(controller)
                controller.reporter = reporter

                val database = MeasurementDatabase(controller)
                database.initialize()
                controller.database = database

                val store = controller.store
                val config = controller.config()

                w_2.i(store)
                config.store = store

                val uploadState = UploadState(controller)
                uploadState.initialize()
                controller.uploadState = uploadState

                val counters = UploadCounters(controller)
                counters.initialize()
                controller.counters = counters

                val queue = UploadQueue(controller, 1)
                queue.initialize()
                controller.queue = queue

                val session = UploadSession(controller)
                session.initialize()
                controller.session = session

                val runner = UploadRunner(controller)
                controller.runner = runner

                // A count mismatch is only logged; initialization still completes.
                if (controller.initializedCount != controller.expectedCount) {
                    controller.log().error.messageWithValues(
                        "Not all upload components initialized",
                        controller.initializedCount,
                        controller.expectedCount
                    )
                }
                controller.initialized.set(true)
                controller.log().verbose.message("UploadController is now fully initialized")
                controller.worker().assertOnWorker()
                val prunedDatabase = controller.database
                UploadController.ensureReady(prunedDatabase)
                prunedDatabase.prune()

                val checkedDatabase = controller.database
                UploadController.ensureReady(checkedDatabase)
                checkedDatabase.assertOnWorker()
                checkedDatabase.assertInitialized()
                if (checkedDatabase.isAvailable()) {
                    val maxAge = Flags.triggerUriMaxAge
                    // A max age of 0 skips the stale trigger-uri cleanup.
                    if ((maxAge.get(null) as Long) != 0L) {
                        val sqLiteDatabase = checkedDatabase.writableDatabase()
                        val host = checkedDatabase.host as MeasurementHost
                        // The delete works in both directions. With max age 86,400,000 and now
                        // 1,000,000,000, rows stamped before 913,600,000 or after 1,086,400,000
                        // are removed.
                        val delete = sqLiteDatabase.delete(
                            "trigger_uris",
                            "abs(timestamp_millis - ?) > cast(? as integer)",
                            arrayOf(
                                System.currentTimeMillis().toString(),
                                maxAge.get(null).toString()
                            )
                        )
                        if (delete > 0) {
                            val log = host.log
                            MeasurementHost.requireReady(log)
                            log.verbose.messageWithValue(delete, "Deleted stale trigger uris. rowsDeleted")
                        }
                    }
                }
                // A value of 0 means no upload time was ever recorded, so it is seeded with the
                // current time.
                if (controller.uploadState.lastUploadTime.get() == 0L) {
                    val lastUploadTime = controller.uploadState.lastUploadTime
                    controller.clock()
                    lastUploadTime.set(System.currentTimeMillis())
                }
                controller.processQueue()
            }
            25 -> {
                val host = (target as androidx.appcompat.app.z_2).b as MeasurementHost
                val scheduler = host.uploadScheduler
                MeasurementHost.requireComponent(scheduler)
                host.uploadScheduler.schedule(Flags.uploadDelay.get(null) as Long)
            }
            26 -> {
                val host = target as MeasurementHost
                val utils = host.utils
                val eventTracker = host.eventTracker
                MeasurementHost.requireInitialized(utils)
                utils.assertOnWorker()
                // Only eligibility 1 starts a trigger thread, after any existing observer is
                // stopped. Any other value only logs a warning.
                if (utils.triggerEligibility() == 1L) {
                    MeasurementHost.requireStarted(eventTracker)
                    eventTracker.assertOnWorker()
                    val observer = eventTracker.observer
                    observer?.stop()
                    MeasurementHost.requireStarted(eventTracker)
                    val triggerTask = TriggerTask(eventTracker, 3)
                    val thread = Thread(triggerTask)
                    thread.start()
                } else {
                    val log = host.log
                    MeasurementHost.requireReady(log)
                    log.warning.message("registerTrigger called but app not eligible")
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
            else -> {
                // Any task id outside 0..27, including negative ones, ends up here.
                val wakeLock = target as WakeLockHolder
                synchronized(wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", wakeLock.tag.toString() + " ** IS FORCE-RELEASED ON TIMEOUT **")
                        wakeLock.releaseOnce()
                        // If one release leaves the lock held, the count is set to 1 before
                        // releaseFully, so it does not stay held after this timeout.
                        if (wakeLock.isHeld()) {
                            wakeLock.refCount = 1
                            wakeLock.releaseFully()
                        }
                    }
                }
            }
        }
    }
}
