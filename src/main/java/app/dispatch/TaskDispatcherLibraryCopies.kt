// Copies of library internals that no code of the program calls, moved out of TaskDispatcher; left out of the build.
// Moved unchanged from app/dispatch/TaskDispatcher.kt (class TaskDispatcher): onZoomGesture (CameraX PreviewView
// pinch-to-zoom; app/gesture/ZoomController, its only user, is constructed by no file), apply (Mapper over a
// work.WorkLookup), run (transport-runtime SQLiteEventStore/Uploader: kinds 19-21 and else), onImageAvailable
// (CameraX ImageCapture), chain (Firebase Remote Config ConfigSnapshot) and the `else` branch of then (Firebase Remote
// Config activate). Files construct app.dispatch.TaskDispatcher only with kinds 6, 9, 10, 11, 13 and 17, and pass it
// only as a Realm transaction (io.realm.j0), a schema function (io.realm.l1_2) or a task continuation
// (app.async.Continuation); the real libraries do this work. The class header was:
// class TaskDispatcher(val self: Any?, val kind: Int) : TaskContinuation, FrameAvailableListener, Mapper,
//     CompleterAttacher, j0, l1_2, LockedWork, ResultChain, SuccessListener, CompletionListener {

package app.dispatch

// Imports these lines use in TaskDispatcher.kt (those still used there stay there too):
import android.util.Log
import androidx.camera.core.ImageCaptureException
import callbacks.BoundCallback
import callbacks.BoundRunnable
import cameracore.ZoomInfo
import camerainternal.ImageReaderSource
import cameraview.CameraPreview
import capture.CaptureReceiver
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.libraries.places.internal.ge0
import com.google.firebase.abt.AbtException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import config.ConfigBundle
import config.ConfigSnapshot
import eventstore.EventDatabase
import gestures.ZoomEvent
import java.util.concurrent.Executor
import metrics.DropReason
import metrics.LogMetrics
import notify.SubscriberNotification
import org.json.JSONException
import pipeline.PendingCapture
import pipeline.StateMapper
import remote.ConfigActivator
import storage.IndexedFunction
import subscribers.RolloutSubscriber
import tasks.PendingTask
import threads.ThreadChecks
import transport.TransportTarget
import uploader.MetricsUploader
import work.WorkLookup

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

    override fun chain(value: Any?): PendingTask = com.bumptech.glide.d_2.o(self as ConfigSnapshot)

    // branch of `when (kind)` in then:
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
