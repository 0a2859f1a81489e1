package app.dispatch

import android.os.SystemClock
import android.util.Log
import androidx.camera.core.ImageCaptureException
import callbacks.BoundCallback
import callbacks.BoundRunnable
import cameracore.ExecutorProvider
import cameracore.ZoomInfo
import camerainternal.CameraRegistry
import camerainternal.FrameAvailableListener
import camerainternal.ImageReaderSource
import camerainternal.IndexedRunnable
import cameraview.CameraPreview
import cameraview.TextureSurface
import capture.CaptureReceiver
import changes.PendingChange
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.libraries.places.internal.ge0
import com.google.firebase.abt.AbtException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import config.ConfigBundle
import config.ConfigSnapshot
import domain.DeviceInfo
import domain.ItemChange
import domain.Session
import domain.UserInfo
import eventstore.EventDatabase
import functional.Mapper
import futures.CompleterAttacher
import futures.FutureCompleter
import gestures.ZoomEvent
import guard.LockedWork
import handlers.SuccessHandler
import io.realm.j0
import io.realm.l1_2
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import listeners.ValueHandler
import logging.AppLog
import logging.ErrorReporter
import metrics.DropReason
import metrics.LogMetrics
import notify.SubscriberNotification
import org.json.JSONException
import pipeline.PendingCapture
import pipeline.StateMapper
import reflection.KClassMapping
import remote.ConfigActivator
import review.ReviewCallback
import review.ReviewFlow
import storage.DeviceDetails
import storage.DeviceRecord
import storage.DeviceStatus
import storage.IndexedFunction
import storage.StoredItem
import storage.UserRecord
import subscribers.RolloutSubscriber
import sync.RecordStatus
import tasks.CompletionListener
import tasks.PendingTask
import tasks.ResultChain
import tasks.SuccessListener
import tasks.TaskContinuation
import threads.ThreadChecks
import transport.TransportTarget
import uploader.MetricsUploader
import work.WorkFetcher
import work.WorkLookup

/**
 * Behaviour is chosen by kind, and each kind casts self to its own type, so a mismatched pair
 * throws ClassCastException.
 */
class TaskDispatcher(val self: Any?, val kind: Int) : TaskContinuation, FrameAvailableListener, Mapper,
    CompleterAttacher, j0, l1_2, LockedWork, ResultChain, SuccessListener, CompletionListener {

    constructor(places: ge0, self: Any?, kind: Int) : this(self, kind)

    fun onZoomGesture(event: com.bumptech.glide.c_2) {
        val preview = self as CameraPreview
        if (event is ZoomEvent) {
            val controller = preview.controller
            if (controller != null) {
                val scale = event.scaleFactor
                // Each failed precondition only logs and returns, so the gesture is dropped
                // without error.
                if (!controller.isAttached()) {
                    g4_2.q0("CameraController", "Use cases not attached to camera.")
                } else if (!controller.pinchToZoomEnabled) {
                    g4_2.x("CameraController", "Pinch to zoom disabled.")
                } else {
                    g4_2.x("CameraController", "Pinch to zoom with scale: $scale")
                    // The zoom state read and the zoom ratio write that follow run after this
                    // main-thread check.
                    ThreadChecks.ensureMainThread()
                    val zoom = controller.zoomStates.current() as ZoomInfo?
                    if (zoom != null) {
                        // Below 1 the scale change is doubled: for scale 0.9 the factor is 0.8, so
                        // ratio 2.0 becomes 1.6. Scale 0.5 or less gives a factor of 0 or below,
                        // and the result is clamped to minRatio.
                        controller.applyZoomRatio(
                            Math.min(
                                Math.max(
                                    zoom.ratio() * (if (scale > 1.0f) io.realm.internal.s.b(scale, 1.0f, 2.0f, 1.0f)
                                    else 1.0f - (1.0f - scale) * 2.0f),
                                    zoom.minRatio()
                                ),
                                zoom.maxRatio()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The input must be a Long, or the cast throws.
     */
    override fun apply(input: Any?): Any? = (self as WorkLookup).lookup(input as Long)

    override fun run(): Any? {
        when (kind) {
            19 -> {
                val store = self as EventDatabase
                val builder = com.google.firebase.messaging.v_2(19, false)
                builder.Z = null
                builder.k0 = ArrayList<Any?>()
                builder.l0_3 = null
                builder.Y = ""
                val map = HashMap<Any?, Any?>()
                val database = store.openDatabase()
                database.beginTransaction()
                return try {
                    // The transaction is marked successful only after the cursor callback returns.
                    // If it throws, the finally still ends the transaction without committing.
                    val metrics = EventDatabase.withCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        BoundCallback(store, map, builder, 13)
                    ) as LogMetrics
                    database.setTransactionSuccessful()
                    metrics
                } finally {
                    database.endTransaction()
                }
            }
            20 -> {
                val store = self as EventDatabase
                // For example, now 9_000 with maxAgeMillis 4_000 gives cutoff 5_000. Only rows
                // strictly older than that are counted and deleted.
                val cutoff = store.clock.now() - store.config.maxAgeMillis
                val database = store.openDatabase()
                database.beginTransaction()
                return try {
                    // The same args array feeds the count and the delete, so both use one cutoff
                    // even though the clock moves.
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            // Drops are recorded per transport inside the same transaction as the
                            // delete, so both commit or neither does.
                            store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The cursor is already closed here. The number of deleted rows is the result.
                    val deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    deleted
                } finally {
                    database.endTransaction()
                }
            }
            21 -> {
                val store = (self as MetricsUploader).eventStore as EventDatabase
                val database = store.openDatabase()
                database.beginTransaction()
                try {
                    // Clearing the drop counts and stamping the upload time share one transaction,
                    // so neither is kept without the other.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                val builder = self as com.google.firebase.messaging.v_2
                // Every loaded target is passed on with the same fixed arguments. An empty result
                // does nothing.
                for (target in (builder.Z as EventDatabase).loadTargets(IndexedFunction(18)) as Iterable<TransportTarget>) {
                    (builder.k0 as ge0).L(target, 1, false)
                }
                return null
            }
        }
    }

    override fun onSuccess(value: Any?) {
        when (kind) {
            24 -> (self as ValueHandler).handle(value)
            else -> (self as SuccessHandler).onValue(value)
        }
    }

    override fun d(record: io.realm.p_2) {
        when (kind) {
            // Set entries are strings, so the stored id goes through Int to String before the
            // lookup.
            9 -> if ((self as Set<*>).contains(record.x("id").toInt().toString())) {
                record.E(record.x("firstShowAt") + 1L, "lastNotifiedAt")
            }
            10 -> {
                // Ids come from a shared counter counting down, so a counter at 0 hands out -1,
                // then -2.
                record.E((self as AtomicInteger).decrementAndGet(), "id")
                record.G("updateStatus", "newRecord")
            }
            else -> {
                (self as LongArray)[0] = record.u("clientVersion") as Long
            }
        }
    }

    /**
     * The returned string only labels the pending future. The completer is kept or handed on, to
     * be completed elsewhere.
     */
    override fun attach(completer: FutureCompleter): Any? {
        when (kind) {
            3 -> {
                val fetcher = self as WorkFetcher
                fetcher.taskExecutor.executor.execute(BoundRunnable(23, fetcher, completer))
                return "fetchData"
            }
            14 -> {
                val registry = self as CameraRegistry
                // The completer is stored under the registry lock so other users of that lock see
                // it consistently.
                synchronized(registry.lock) {
                    registry.deinitCompleter = completer
                    return "CameraRepository-deinit"
                }
            }
            15 -> {
                val places = self as ge0
                ExecutorProvider.sharedExecutor().execute(IndexedRunnable(5, places, completer))
                // The label includes the current uptime in milliseconds.
                return "$places [fetch@${SystemClock.uptimeMillis()}]"
            }
            else -> {
                (self as TextureSurface).nextFrameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
        }
    }

    override fun onImageAvailable(reader: ImageReaderSource) {
        val receiver = self as CaptureReceiver
        try {
            // A non-null image is forwarded and nothing else runs. A null image or an
            // IllegalStateException fails the current request.
            val image = reader.acquireLatest()
            if (image != null) {
                receiver.onImage(image)
                return
            }
            val pending = receiver.currentRequest as PendingCapture?
            if (pending != null) {
                // The id is captured first and compared after the main-thread check, so a request
                // replaced in between is left alone.
                val requestId = pending.id
                val exception = ImageCaptureException("Failed to acquire latest image", null)
                ThreadChecks.ensureMainThread()
                val current = receiver.currentRequest as PendingCapture?
                if (current != null && current.id == requestId) {
                    val state = current.requestState
                    val request = state.pictureRequest
                    ThreadChecks.ensureMainThread()
                    // Aborted requests get no callback, completion or retry.
                    if (!state.aborted) {
                        ThreadChecks.ensureMainThread()
                        val remaining = request.remainingRetries
                        val retry: Boolean
                        // Each failure uses up one retry, for example 2 becomes 1. Only when none
                        // remain is the error posted to the caller's executor.
                        if (remaining > 0) {
                            request.remainingRetries = remaining - 1
                            retry = true
                        } else {
                            retry = false
                        }
                        if (!retry) {
                            ThreadChecks.ensureMainThread()
                            request.callbackExecutor.execute(BoundRunnable(16, request, exception))
                        }
                        // The request is marked complete and its result completed with the error
                        // before any retry is started.
                        state.markComplete()
                        state.captureResult.complete(exception)
                        if (retry) {
                            state.retryHandler.retry(request)
                            return
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            val pending = receiver.currentRequest as PendingCapture?
            if (pending != null) {
                val requestId = pending.id
                val exception = ImageCaptureException("Failed to acquire latest image", e)
                ThreadChecks.ensureMainThread()
                val current = receiver.currentRequest as PendingCapture?
                if (current != null && current.id == requestId) {
                    val state = current.requestState
                    val request = state.pictureRequest
                    ThreadChecks.ensureMainThread()
                    if (!state.aborted) {
                        ThreadChecks.ensureMainThread()
                        val remaining = request.remainingRetries
                        var retry = false
                        if (remaining > 0) {
                            request.remainingRetries = remaining - 1
                            retry = true
                        }
                        if (!retry) {
                            ThreadChecks.ensureMainThread()
                            request.callbackExecutor.execute(BoundRunnable(16, request, exception))
                        }
                        state.markComplete()
                        state.captureResult.complete(exception)
                        if (retry) {
                            state.retryHandler.retry(request)
                        }
                    }
                }
            }
        }
    }

    override fun j(realm: io.realm.k0_2) {
        when (kind) {
            4 -> {
                val places = self as ge0
                val results = realm.r0(StoredItem::class.java).g()
                val iterator = io.realm.e0_2(results)
                while (iterator.hasNext()) {
                    val item = iterator.next() as StoredItem
                    // Only items in the session account's group change. Their counter always
                    // resets to 0, and items with state 1 are also disabled.
                    if (item.groupId() == (places.Y as Session).account.id) {
                        if (item.stateCode() == 1L) {
                            item.setEnabled(false)
                        }
                        item.setCounterValue(0L)
                    }
                }
            }
            5 -> ge0.F(realm, self as ItemChange)
            6 -> {
                val device = self as DeviceInfo
                val query = realm.r0(DeviceRecord::class.java)
                query.e("id", device.id)
                val record = query.h() as DeviceRecord?
                if (record == null) {
                    ErrorReporter.report(
                        IllegalStateException("Attempted to save a device that does not exist in db. Ignoring."),
                        "com.google.android.libraries.places.internal.ge0"
                    )
                } else {
                    val details = record.details()
                    val status = device.status
                    val storedStatus = record.status()
                    // The write is skipped only when every compared field matches and the details
                    // exist. The statuses must then also be both absent, or equal with the same
                    // report time in whole seconds.
                    if (Objects.equals(device.name, record.name()) && Objects.equals(device.serial, record.serial())
                        && Objects.equals(device.model, record.model()) && Objects.equals(device.firmware, record.firmware())
                        && device.sound == record.sound() && Objects.equals(device.color, record.color())
                        && device.volume == record.volume() && device.shared == (record.sharedFlag() == 1)
                        && device.position == record.position() && details != null
                        && Objects.equals(details.label(), device.detailsLabel) && details.kind() == device.detailsKind
                    ) {
                        if (status == null && storedStatus == null) {
                            return
                        }
                        if (status != null && storedStatus != null && status.level == storedStatus.level()
                            && status.state == storedStatus.state() && status.mode == storedStatus.mode()
                            && status.flags == storedStatus.flags() && status.errors == storedStatus.errors()
                        ) {
                            val reportedAt = status.reportedAt
                            // Milliseconds are truncated to seconds before comparing, so 5_999 ms
                            // matches a stored 5.
                            if (reportedAt != null && reportedAt.time / 1000L == storedStatus.reportedAtSeconds()) {
                                return
                            }
                        }
                    }
                    record.setUpdateStatus("updatedRecord")
                    record.setName(device.name)
                    record.setFirmware(device.firmware)
                    record.setSound(device.sound)
                    record.setColor(device.color)
                    record.setVolume(device.volume)
                    record.setSharedFlag(if (device.shared) 1 else 0)
                    record.setPosition(device.position)
                    if (record.details() == null) {
                        // Missing details are created with the record's id before the label and
                        // kind are set.
                        record.setDetails(realm.T(DeviceDetails(record.id())) as DeviceDetails)
                    }
                    val currentDetails = record.details()!!
                    // A null label is stored as an empty string.
                    currentDetails.setLabel(device.detailsLabel ?: "")
                    record.details().setKind(device.detailsKind)
                    // A status is created when the device has one and the record has none. It is
                    // removed when the device has none.
                    if (device.status != null) {
                        if (record.status() == null) {
                            val newStatus = DeviceStatus()
                            newStatus.deviceId = record.id()
                            record.setStatus(realm.T(newStatus) as DeviceStatus)
                        }
                        ge0.I(record.status(), device.status)
                    } else if (record.status() != null) {
                        record.status().remove()
                        record.setStatus(null)
                    }
                }
            }
            7 -> ge0.K(realm, self as PendingChange)
            8 -> {
                val user = self as UserInfo
                val query = realm.r0(UserRecord::class.java)
                query.e("id", user.id)
                val record = query.h() as UserRecord?
                if (record == null) {
                    ErrorReporter.report(
                        IllegalStateException("Attempted to save a user that does not exist in db. Ignoring."),
                        "com.google.android.libraries.places.internal.ge0"
                    )
                } else {
                    // Only an unchanged record moves to updatedRecord. Any other status is kept.
                    if (RecordStatus.UnchangedRecord.matches(record.updateStatus())) {
                        record.setUpdateStatus("updatedRecord")
                    }
                    record.setName(user.name)
                    record.setEnabledFlag(if (user.enabled) 1 else 0)
                }
            }
            16 -> realm.l0(self as StoredItem)
            else -> {
                val modelClass = KClassMapping.javaClassOf((self as androidx.lifecycle.j1_2).Y as kotlin.jvm.internal.e_2)
                realm.h()
                realm.r0.h(modelClass).e()
            }
        }
    }

    override fun chain(value: Any?): PendingTask = com.bumptech.glide.d_2.o(self as ConfigSnapshot)

    override fun then(task: PendingTask): Any? {
        when (kind) {
            0 -> {
                (self as CountDownLatch).countDown()
                return null
            }
            12 -> return (self as TaskFactory).call() as PendingTask
            13 -> {
                (self as Runnable).run()
                return com.bumptech.glide.d_2.o(null)
            }
            else -> {
                val activator = self as ConfigActivator
                val activated: Boolean
                // The cache and its file are cleared before the bundle is read, even when the
                // bundle turns out to be null.
                if (task.succeeded()) {
                    val cache = activator.activatedCache
                    synchronized(cache) {
                        cache.cachedTask = com.bumptech.glide.d_2.o(null)
                    }
                    val fileStore = cache.fileStore
                    synchronized(fileStore) {
                        fileStore.context.deleteFile(fileStore.fileName)
                    }
                    val bundle = task.resultValue() as ConfigBundle?
                    if (bundle != null) {
                        val experiments = bundle.abtExperiments
                        val registry = activator.experimentRegistry
                        if (registry != null) {
                            // ABT failures are only logged, so subscribers are still notified.
                            try {
                                registry.replaceAll(ConfigActivator.toExperimentList(experiments))
                            } catch (e: JSONException) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                            } catch (e: AbtException) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }
                        val notifier = activator.rolloutsNotifier
                        try {
                            val snapshot = (notifier.stateFactory as StateMapper).map(bundle)
                            // Each subscriber is notified separately on the notifier's executor.
                            for (subscriber in notifier.subscribers as Set<RolloutSubscriber>) {
                                (notifier.executor as Executor).execute(SubscriberNotification(subscriber, snapshot, 0))
                            }
                        } catch (e: FirebaseRemoteConfigException) {
                            Log.w(
                                "FirebaseRemoteConfig",
                                "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                                e
                            )
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                    // The result is true for any successful task, even one with a null bundle, and
                    // false only when the task failed.
                    activated = true
                } else {
                    activated = false
                }
                return activated
            }
        }
    }

    override fun onComplete(task: PendingTask) {
        when (kind) {
            27 -> {
                val callback = self as ReviewCallback
                if (task.succeeded()) {
                    if (AppLog.isLoggable(3)) {
                        AppLog.write(3, "Got ReviewInfo.", null)
                    }
                    callback.onReviewInfo(task.resultValue())
                } else {
                    val exception = task.failure() ?: Exception("Task exception is null.")
                    if (AppLog.isLoggable(6)) {
                        AppLog.write(6, "Failed to get ReviewInfo.", exception)
                    }
                }
            }
            else -> {
                val flow = self as ReviewFlow
                // A failure is rethrown, so onCompleted runs only after success.
                if (!task.succeeded()) {
                    throw task.failure() ?: Exception("Launch Review flow task exception is null.")
                }
                if (AppLog.isLoggable(3)) {
                    AppLog.write(3, "Review flow completed successfully.", null)
                }
                flow.onCompleted()
            }
        }
    }
}
