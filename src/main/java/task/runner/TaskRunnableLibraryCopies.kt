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
// Imports of the lines moved in session 5 (used in TaskRunnable.kt before the move):
import android.content.ComponentName
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import async.ConnectorTask
import cleanup.ReferenceCleaner
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.c_2
import com.google.android.gms.common.internal.e_2
import com.google.android.gms.common.internal.w_2
import com.google.android.gms.measurement.internal.zzr
import connection.ApiConnection
import connection.ConnectionTracker
import java.lang.ref.ReferenceQueue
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
import power.WakeLockHolder
import refs.TrackedReference
import report.UploadReporter
import scanning.LostDeviceTask
import signout.SignOutTask
import touch.TouchHostView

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

    // Moved later (session 5, K3) from task/runner/TaskRunnable.kt: the fixed-id constructors (ids 18, 20, 24; no
    // file calls them), task ids 11 (Nordic scanner), 14 (Compose touch resend), 15 (reference cleaner), 16-18 (Play
    // services API client), 20-26 (Play services measurement) and the `else` branch (Play services WakeLock timeout)
    // of `when (taskId)` in run. No file constructs these ids (files build only 2 and 7).
    constructor(tracker: ConnectionTracker) : this(tracker, 18)
    constructor(runner: UploadRunner?, flag: Boolean) : this(runner, 20)
    constructor(controller: UploadController?, options: UploadOptions?) : this(controller, 24)
    // branches of `when (taskId)` in run:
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
