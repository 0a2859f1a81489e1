// Copies of library internals that no code of the program calls, moved out of TaskDispatcher; left out of the build.
// Moved unchanged from app/tasks/TaskDispatcher.kt (class app.tasks.TaskDispatcher): the CameraX capture-waiter
// constructor (kind 22), handleFetchResult, executeRequest and mapVoid (Firebase Remote Config fetch/realtime stream and
// Firebase Messaging), a (Compose lazy-layout prefetch), applyRealm and execute (transport-runtime SQLiteEventStore),
// startTask and onSuccess (CameraX), runTraced (Firebase components), sendIntent (Firebase Messaging) and onFailure
// (androidx.credentials Play services controllers). Files construct app.tasks.TaskDispatcher only with kinds 27 and 28
// (ResponseHandler.java; SwitchAction/PlatformStarter/BleDalnoraListener read its kind, target and argument), 4
// (StreamSharingConfigProvider.create, a CameraX copy nothing calls) and 20 (TaskRunnable task id 3, which no file
// constructs); none of them reaches these members. The real libraries do this work. The class header was:
// ) : EventHandler, i2_2, FailureCallback, CompleterAttacher, ImageListener, CompletionCallback,
//     ResultContinuation, TracedFactory, j0, GuardedBlock, SuccessMapper, StoreFunction {

package app.tasks

// Imports these lines use in TaskDispatcher.kt (those still used there stay there too):
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.CancellationSignal
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Surface
import androidx.compose.foundation.lazy.layout.l1_2
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import app.async.TaskResult
import app.util2.AppUtils
import camera.init.CameraInitializer
import app.camera.InitRunnable
import app.camera.PendingSurface
import app.camera.ReaderSource
import app.camera.core.CaptureSource
import app.camera.core.ImageListener
import app.camera.core.ImageSource
import app.camera.preview.CaptureResultCallback
import app.camera.preview.CaptureWaiter
import app.camera.preview.TextureViewHolder
import app.camera.view.SurfaceReleaseCallback
import app.collections.KeyedMap
import app.common.CallbackHolder
import app.concurrent.FutureCompleter
import app.pending.PendingEntry
import app.remoteconfig.ConfigSnapshot
import app.remoteconfig.ContainerCache
import app.remoteconfig.FetchCoordinator
import app.remoteconfig.FetchStatusStore
import app.remoteconfig.StreamClient
import app.state.ValueSlot
import app.transport.EventRoute
import app.transport.metrics.DropReason
import app.transport.priority.EventPriority
import app.model.UploadJob
import app.transport.store.EventDatabase
import app.transport.store.MetadataEntry
import app.transport.store.StoredEvent
import app.util.versioning.VersionInfo
import app.util.versioning.VersionProvider
import com.google.android.gms.internal.measurement.g4_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

    constructor(waiter: CaptureWaiter?, source: CaptureSource?, list: ArrayList<CaptureResultCallback>?) : this(
        22, source, list
    )

    /** Records the outcome of a fetch in the stored fetch status. */
    private fun handleFetchResult(q: TaskResult<*>): Any {
        val fetchCoordinator = target as FetchCoordinator
        val date = argument as Date?
        if (q.isSuccessful) {
            val statusStore: FetchStatusStore = fetchCoordinator.statusStore
            synchronized(statusStore.lock) {
                // Success stores -1 with the fetch time, so date must be non-null whenever the
                // task succeeded. Every status write holds statusStore.lock so that concurrent
                // writes don't interleave.
                statusStore.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date!!.time).apply()
                return q
            }
        }
        // A failed task with no exception leaves the stored status unchanged.
        val exception = q.exception ?: return q
        if (exception is FirebaseRemoteConfigFetchThrottledException) {
            val statusStore = fetchCoordinator.statusStore
            synchronized(statusStore.lock) {
                // A throttled fetch is stored as 2. Any other exception falls through and is
                // stored as 1.
                statusStore.prefs.edit().putInt("last_fetch_status", 2).apply()
                return q
            }
        }
        val statusStore = fetchCoordinator.statusStore
        synchronized(statusStore.lock) {
            statusStore.prefs.edit().putInt("last_fetch_status", 1).apply()
            return q
        }
    }

    override fun a(): Boolean {
        val state = target as l1_2
        val timing = argument as androidx.compose.foundation.lazy.layout.c_2

        // While state.q is true the block is skipped and true is returned without recomputing.
        if (!state.q) {
            state.j()
            timing.a = androidx.compose.foundation.lazy.layout.c_2.a(state.o, timing.a)
            state.q = !state.i(state.n, timing.a + timing.b)
        }
        return state.q
    }

    override fun applyRealm(database: Any?): Any? {
        val store = target as EventDatabase
        val route = this.argument as EventRoute
        database as SQLiteDatabase

        val config = store.config
        // Events at the route's own priority are loaded first. Other priorities only fill what is
        // left of loadBatchSize. For example, with a batch of 100 and 60 events found, the next
        // priority gets at most 40, and the loop stops once the batch is full.
        val events = store.loadEvents(database, route, config.loadBatchSize)
        for (priority in EventPriority.values()) {
            if (priority != route.priority) {
                val remaining = config.loadBatchSize - events.size
                if (remaining <= 0) {
                    break
                }
                events.addAll(store.loadEvents(database, route.withPriority(priority), remaining))
            }
        }

        // Query for metadata
        val metadata: MutableMap<Long, MutableSet<MetadataEntry>> = HashMap()
        // Ids are numbers, so they are appended directly, giving "event_id IN (1,2,3)". With no
        // events the clause is "event_id IN ()", which SQLite accepts and which matches no rows.
        val metadataWhereClause = StringBuilder("event_id IN (")
        var i = 0
        while (i < events.size) {
            metadataWhereClause.append((events[i] as StoredEvent).id)

            // A comma is added only between ids, never after the last one.
            if (i < events.size - 1) {
                metadataWhereClause.append(',')
            }
            i++
        }

        metadataWhereClause.append(')')
        val it = database.query("event_metadata", arrayOf("event_id", "name", "value"), metadataWhereClause.toString(), null, null, null, null)
        try {
            while (it.moveToNext()) {
                val eventId = it.getLong(0 /* EVENT_ID_COLUMN */)
                // Metadata rows are grouped by event id, since one event can have many rows.
                var eventMetadata = metadata[eventId]
                if (eventMetadata == null) {
                    eventMetadata = HashSet()
                    metadata[eventId] = eventMetadata
                }
                eventMetadata.add(MetadataEntry(it.getString(1 /* NAME_COLUMN */), it.getString(2 /* VALUE_COLUMN */)))
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            it.close()
        }

        // Merge metadata
        val eventIterator = events.listIterator()
        while (eventIterator.hasNext()) {
            val event = eventIterator.next() as StoredEvent
            val eventId = event.id
            if (!metadata.containsKey(eventId)) {
                continue
            }
            val builder = event.payload.toBuilder()
            for (entry in metadata[eventId]!!) {
                builder.addMetadata(entry.key, entry.value)
            }
            val eventRoute = event.route
            val payload = builder.build()
            eventIterator.set(StoredEvent(eventId, eventRoute, payload))
        }

        return events
    }

    override fun execute(): Any? {
        when (kind) {
            15 -> {
                val uploadJob = target as UploadJob
                val ids = argument as Iterable<*>
                val eventDatabase = uploadJob.eventStore as EventDatabase
                // The DELETE is skipped for an empty id list, so no statement is compiled with an
                // empty IN list.
                if (ids.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + EventDatabase.toIdList(ids)
                    eventDatabase.db.compileStatement(statement).execute()
                }
                return null
            }
            else -> {
                val uploadJob = target as UploadJob
                for (entry in (argument as HashMap<*, *>).entries) {
                    val metricsStore = uploadJob.healthMetricsStore
                    // Each entry maps a key to a dropped count. The value must be an Int, or the
                    // cast throws.
                    val count = (entry.value as Int).toLong()
                    val key = entry.key as String?
                    (metricsStore as EventDatabase).recordLogEventDropped(count, DropReason.INVALID_PAYLOD, key)
                }
                return null
            }
        }
    }

    override fun startTask(completer: FutureCompleter?): Any? {
        when (kind) {
            6 -> {
                val initializer = target as CameraInitializer
                val context = argument as Context?
                val executor = initializer.executor
                // The start time is taken here, before the executor runs, and passed to
                // InitRunnable.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                executor.execute(InitRunnable(initializer, context, executor, 1, completer, elapsedRealtime))
                return "CameraX initInternal"
            }
            8 -> {
                val request = target as PendingSurface
                (argument as AtomicReference<Any?>).set(completer)
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            21 -> {
                val slot = target as ValueSlot
                val pending = slot.pending as PendingEntry?
                if (pending != null) {
                    val previous = pending.completer as FutureCompleter?
                    Objects.requireNonNull(previous)
                    previous!!.cancel()
                }
                val value = argument
                slot.pending = PendingEntry(completer, value)
                return io.realm.internal.s.m(value, "PendingValue ")
            }
            22 -> {
                val captureSource = target as CaptureSource
                val callbacks = argument as ArrayList<CaptureResultCallback>

                // Register a callback that waits for the capture result
                val callback = CaptureResultCallback(completer, captureSource)
                // The callback goes into the list before it is registered, so the list holds every
                // callback that can receive a result. Results are delivered on the main executor.
                callbacks.add(callback)
                captureSource.addCaptureCallback(AppUtils.mainExecutor(), callback)
                return "waitForCaptureResult"
            }
            else -> {
                val textureView = target as TextureViewHolder
                val surface = argument as Surface?
                g4_2.x("TextureViewImpl", "Surface set on Preview.")
                textureView.surfaceRequest.provideSurface(surface, AppUtils.mainExecutor(), SurfaceReleaseCallback(completer, 2))
                return "provideSurface[request=" + textureView.surfaceRequest + " surface=" + surface + "]"
            }
        }
    }

    override fun executeRequest(q: TaskResult<*>?): Any? {
        when (kind) {
            10 -> {
                val messaging = target as com.google.firebase.messaging.j_2
                val key = argument as String?
                synchronized(messaging) {
                    (messaging.b as KeyedMap).remove(key)
                }
                return q
            }

            18 -> {
                return (target as FetchCoordinator).fetch(q, 0L, argument as HashMap<String, String>?)
            }

            19 -> {
                // The status is recorded, then the original task is passed on unchanged.
                handleFetchResult(q!!)
                return q
            }

            else -> {
                val client = target as StreamClient
                val fetchTask = argument as TaskResult<*>
                var shouldRetry = true
                var inputStream: InputStream? = null
                var errorStream: InputStream? = null
                var responseCode: Int? = null
                try {
                    if (!fetchTask.isSuccessful) {
                        // A failed connection task is turned into an IOException so that it takes
                        // the same path as a connection error.
                        throw IOException(fetchTask.exception)
                    }
                    client.connection = fetchTask.result as HttpURLConnection
                    inputStream = client.connection.inputStream
                    errorStream = client.connection.errorStream
                    responseCode = client.connection.responseCode
                    // Only status 200 clears the backoff and starts the reader. Other codes go
                    // straight to the finally block.
                    if (responseCode == 200) {
                        synchronized(client) {
                            client.streamState = 8
                        }
                        client.backoffMetadata.setBackoff(FetchStatusStore.NO_BACKOFF, 0)
                        client.reader = client.createReader(client.connection)
                        client.reader.listen()
                    }
                } catch (ex: IOException) {
                    // If the client is closed the exception is not logged. The state is set to 8
                    // instead.
                    if (client.closed) {
                        synchronized(client) {
                            client.streamState = 8
                        }
                    } else {
                        Log.d(
                            "FirebaseRemoteConfig",
                            "Exception connecting to real-time RC backend. Retrying the connection...",
                            ex
                        )
                    }
                } finally {
                    client.closeStreams(inputStream, errorStream)
                    synchronized(client) {
                        client.connecting = false
                    }
                    // A retry happens unless the client is closed or the status is not retryable.
                    // A null code means no response was read, and it stays retryable.
                    if (client.closed || responseCode != null && !StreamClient.isRetryableStatus(responseCode)) {
                        shouldRetry = false
                    }
                    if (shouldRetry) {
                        client.retryAfter(Date(System.currentTimeMillis()))
                    }
                    if (!shouldRetry && responseCode != null && responseCode != 200) {
                        val defaultMessage = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            responseCode
                        )
                        val errorMessage =
                            if (responseCode == 403) StreamClient.parseErrorMessage(client.connection.errorStream) else defaultMessage
                        FirebaseRemoteConfigServerException(responseCode, errorMessage, 0)
                        client.propagateError()
                    } else {
                        client.retryConnection()
                    }
                }
                // The connection and reader are cleared after every attempt, and a completed null
                // task is returned.
                client.connection = null
                client.reader = null
                return com.bumptech.glide.d_2.o(null)
            }
        }
    }

    override fun onSuccess(source: ImageSource?) {
        when (kind) {
            7 -> {
                val reader = target as ReaderSource
                val listener = argument as ImageListener
                // The stored listener receives target, not the incoming source.
                listener.onSuccess(reader)
            }
            else -> {
                val holder = target as CallbackHolder
                val listener = argument as ImageListener
                listener.onSuccess(holder)
            }
        }
    }

    override fun mapVoid(o: Any?): TaskResult<*> {
        val cache = target as ContainerCache
        val snapshot = argument as ConfigSnapshot?
        synchronized(cache) {
            // The cache and the returned task both wrap the same snapshot. The cache write holds
            // the cache's lock.
            cache.cachedTask = com.bumptech.glide.d_2.o(snapshot)
        }
        return com.bumptech.glide.d_2.o(snapshot)
    }

    override fun runTraced(container: DependencyLookup): Any? {
        when (kind) {
            12 -> {
                val name = target as String?
                val version = (argument as VersionProvider).getVersion(container.get(Context::class.java) as Context)
                return VersionInfo(name, version)
            }
            else -> {
                val section = target as String
                val registration = argument as Registration
                try {
                    // The section opens before the factory runs and closes in finally, so it is
                    // ended even when the factory throws.
                    Trace.beginSection(section)
                    return registration.factory.runTraced(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    override fun sendIntent(task: TaskResult<*>?) {
        (target as com.google.firebase.messaging.g_2).a(argument as Intent?)
    }

    override fun onFailure(e: Exception?) {
        when (kind) {
            2 -> {
                // The failure and the cancellation signal are handed to the controller's handler.
                CredentialProviderBeginSignInController.`$r8$lambda$5Out_Td8oFYol8eKyqgeLilv0oM`(
                    target as CredentialProviderBeginSignInController,
                    argument as CancellationSignal?,
                    e
                )
            }
            else -> {
                CredentialProviderGetSignInIntentController.`$r8$lambda$husfLskjWZzxNCAZMKb19_QXv10`(
                    target as CredentialProviderGetSignInIntentController,
                    argument as CancellationSignal?,
                    e
                )
            }
        }
    }
