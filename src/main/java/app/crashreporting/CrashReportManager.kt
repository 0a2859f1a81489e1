package app.crashreporting

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.util.Log
import android.util.Range
import android.util.Size
import androidx.compose.foundation.lazy.layout.m1_2
import api.ChipoloApi
import api.RemoveChipoloCall
import io.ktor.util.Attributes as AttributeMap
import blecore.BleDalnoraManagerImpl
import app.ble.config.BleDalnoraConfig
import app.ble.config.BleDalnoraManager
import bluetooth.BluetoothController
import bluetooth.ScanScheduler
import callbacks.CancelWriteHandler
import callbacks.ContinuationConsumer
import camera.CaptureConfig
import camera.InputTimebase
import camera.StreamSettings
import camera.VideoProfile
import app.dalnora.info.ConnectionState
import chipolos.DalnoraRepository
import chipolos.DalnoraStore
import codec.VideoEncoderSettings
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.libraries.places.internal.ge0
import com.google.android.material.datepicker.c_2
import io.ktor.http.content.OutgoingContent as OutgoingBody
import counter.SequenceCounter
import crashdata.DataCapture
import crashdata.Hashes
import crashdata.IdManager
import crashdata.PersistenceSettings
import crashdata.ReportWithSessionId
import app.database.FactorySecretCall
import destinations.EndpointDestination
import deviceerrors.DeviceError
import app.dalnora.connection.DeviceManager
import devices.DeviceRepository
import devices.DeviceSettings
import devices.DeviceRegistry
import devices.ItemTasks
import diagnostics.DebugLog
import diagnostics.ProcessInfo
import encoder.EncoderConfigs
import encoding.PayloadEncoding
import io.ktor.client.engine.ENGINE_CAPABILITIES_KEY
import errors.ChipoloNotFound
import errors.NoConnection
import errors.RefreshError
import errors.RemoveForbidden
import errors.RemoveNetworkError
import errors.RequestTimeout
import errors.UnsupportedProtocol
import events.AppEvents
import androidx.arch.core.executor.TaskExecutor
import flows.CombinedFlow
import handlers.CallbackHolder
import io.ktor.http.Headers as RequestHeaders
import io.ktor.http.HttpMethod as RequestMethod
import io.ktor.http.Url as RequestUrl
import javax.inject.Provider as ValueProvider
import androidx.core.util.Supplier as ValueSupplier
import io.runtime.velmerix.ble.callback.TransactionOverwriteException
import items.ItemsMerger
import items.ReportCounter
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.Stack
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicMarkableReference
import jobs.JobListener
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLog
import logging.Trace
import logs.EventMetadata
import logs.KeyValues
import logs.LogStore
import logs.MetadataStore
import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment
import logs.RolloutAssignmentData
import logs.SessionLogs
import mcu.McuRequest
import mcu.TransportExceptionHandler
import mcuble.McuCallback
import mcuwrites.WriteRunnable
import accountsettings.Account
import app.dalnora.connection.Dalnora
import app.bluetooth.DalnoraScanner
import app.dalnora.connection.Share
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.share.ShareId
import no.nordicsemi.android.ble.j0
import notifications.ItemsChanged
import outcome.Failure
import outcome.Outcome
import outcome.Success
import permissions.PermissionChecker
import poolfactories.PoolFactory
import pools.ObjectPools
import processing.ProcessingSource
import range.DynamicRangeSpec
import records.ItemRemover
import records.RolloutsStore
import refresh.RefreshReason
import repair.RePairStatus
import reportmodel.CustomAttribute
import reportmodel.EventApplication
import reportmodel.EventBuilder
import reportmodel.EventExecution
import reportmodel.EventLog
import reportmodel.ProcessDetailsData
import reportmodel.ReportEvent
import reportmodel.ReportEventData
import reportmodel.RolloutVariant
import reportmodel.RolloutsState
import reportmodel.ThreadData
import rollouts.RolloutBuilder
import scanning.FoundChipolo
import scanjobs.ScanCall
import sendercore.ReportQueue
import sendercore.ReportSender
import serialization.ReportJson
import app.dalnora.entity.SerialNumber
import session.BleService
import session.SessionState
import session.UserSession
import settings.AppSettings
import sharecalls.DeleteShareCall
import sharedelete.DeleteShareError
import sharejobs.ShareCleanup
import shares.ShareInfo
import shares.ShareState
import sharestore.ShareRepository
import sharestore.ShareStore
import storage.DeleteItemTransaction
import storage.RealmStore
import support.EncoderSettingsBuilder
import support.ReportTransport
import sync.SyncQueue
import tasks.AsyncTask
import tasks.CompletionSource
import io.ktor.client.plugins.HttpTimeoutCapability
import timeouts.TransactionTimeout
import traces.TrimmedThrowable
import trimming.StackTrimmer
import tracking.EventTracker
import unpairing.RefreshSharedChipoloCall
import app.user.UserId
import app.core.Unpairer
import video.VideoSpecification
import workers.Workers
import workflows.BleTask
import workflows.NotRemoved
import workflows.Removed
import workflows.TransportTasks
import writes.WriteCallback

// Holds the state of several components; [kind] tells which one an instance is.
class CrashReportManager : ValueSupplier<Any?>, ValueProvider<Any?> {

    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var fifth: Any? = null

    @JvmField
    var sixth: Any? = null

    @JvmField
    var seventh: Any? = null

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 6 leaves every field null.
            6 -> return
            else -> {
                first = AtomicBoolean()
                second = null
                // With capacity 16 and load factor 1.0, each map resizes only when the 17th entry
                // is added.
                third = HashMap<Any?, Any?>(16, 1.0f)
                fourth = HashMap<Any?, Any?>(16, 1.0f)
                fifth = HashMap<Any?, Any?>(16, 1.0f)
                sixth = HashMap<Any?, Any?>(16, 1.0f)
                seventh = null
                return
            }
        }
    }

    constructor(
        scope: CoroutineScope,
        processingDispatcher: kotlinx.coroutines.CoroutineDispatcher,
        source: ProcessingSource,
        store: DalnoraStore,
        sessionState: SessionState,
        syncQueue: SyncQueue,
        callbacks: CallbackHolder
    ) {
        kind = 9
        first = scope
        second = processingDispatcher
        third = source
        fourth = store
        fifth = sessionState
        sixth = syncQueue
        seventh = callbacks
    }

    constructor(handler: Handler?) {
        kind = 15
        first = handler
        val scope = CoroutineScope(EmptyCoroutineContext)
        second = scope
        // Each channel buffers up to 256 items. A send beyond that suspends until the loop drains
        // it.
        third = Channel<McuRequest>(256)
        fourth = Channel<ByteArray>(256)
        fifth = SequenceCounter()
        // There is one slot per sequence value. Each slot pairs the caller's callback with its
        // timeout job.
        sixth = arrayOfNulls<Pair<McuCallback?, Job?>>(256)
        // Guards the slot table shared by sendRequests and receiveResponses.
        seventh = Mutex()
        // The transport loops start as soon as the object is built. Their exceptions go to
        // TransportExceptionHandler, not to the constructor's caller.
        scope.launch(TransportExceptionHandler(this), block = TransportTasks(this, null, 17))
    }

    constructor(
        events: AppEvents,
        account: Account,
        shareManager: CrashReportManager,
        unpairer: Unpairer,
        api: ChipoloApi,
        itemRemover: ItemRemover,
        bleDalnoraManager: BleDalnoraManager
    ) {
        kind = 11
        first = events
        second = account
        third = shareManager
        fourth = unpairer
        fifth = api
        sixth = itemRemover
        seventh = bleDalnoraManager
    }

    constructor(
        userSession: UserSession,
        repository: DalnoraRepository,
        store: DalnoraStore,
        api: ChipoloApi,
        scanner: DalnoraScanner,
        bleService: BleService
    ) {
        kind = 10
        first = userSession
        second = repository
        third = store
        fourth = api
        fifth = scanner
        sixth = bleService
    }

    constructor(context: Context) {
        kind = 0
        val processName = (ProcessInfo.instance.currentProcess(context) as ProcessDetailsData).processName
        first = processName
        val filesDir = context.filesDir
        second = filesDir
        // Process names over 40 characters go through Hashes.sha1. Shorter ones keep letters,
        // digits and dots and turn everything else into underscores, so "app:worker" becomes
        // "app_worker". An empty process name uses one fixed directory.
        val rootName = if (processName.isNotEmpty()) {
            StringBuilder(".crashlytics.v3").append(File.separator)
                .append(
                    if (processName.length > 40) Hashes.sha1(processName)
                    else processName.replace(Regex("[^a-zA-Z0-9.]"), "_")
                ).toString()
        } else {
            ".com.google.firebase.crashlytics.files.v1"
        }
        val root = File(filesDir, rootName)
        prepareDirectory(root)
        third = root
        val sessions = File(root, "open-sessions")
        prepareDirectory(sessions)
        fourth = sessions
        val reports = File(root, "reports")
        prepareDirectory(reports)
        fifth = reports
        val priorityReports = File(root, "priority-reports")
        prepareDirectory(priorityReports)
        sixth = priorityReports
        val nativeReports = File(root, "native-reports")
        prepareDirectory(nativeReports)
        seventh = nativeReports
    }

    constructor(sessionId: String, fileStore: CrashReportManager, workers: Workers) {
        kind = 7
        // addLogsAndCustomKeys reads fourth as the custom keys and fifth as the internal keys.
        fourth = m1_2(this, false)
        fifth = m1_2(this, true)
        val rollouts = RolloutsStore()
        rollouts.assignments = ArrayList<RolloutAssignment>()
        // At most 128 rollout assignments are kept.
        rollouts.maxAssignments = 128
        sixth = rollouts
        seventh = AtomicMarkableReference<String?>(null, false)
        first = sessionId
        second = MetadataStore(fileStore)
        third = workers
    }

    constructor(
        url: RequestUrl,
        method: RequestMethod,
        headers: RequestHeaders,
        body: OutgoingBody,
        executionContext: Job,
        attributes: AttributeMap
    ) {
        kind = 13
        first = url
        second = method
        third = headers
        fourth = body
        fifth = executionContext
        sixth = attributes
        // Seventh holds the capability keys, or an empty set when the attributes have none.
        val capabilities = attributes.getOrNull(ENGINE_CAPABILITIES_KEY) as Map<*, *>?
        seventh = capabilities?.keys ?: emptySet<Any?>()
    }

    constructor(
        diskExecutor: TaskExecutor,
        sourceExecutor: TaskExecutor,
        animationExecutor: TaskExecutor,
        unlimitedExecutor: TaskExecutor,
        jobListener: JobListener,
        resourceListener: JobListener
    ) {
        kind = 14
        seventh = ObjectPools.create(150, PoolFactory(this, 3))
        first = diskExecutor
        second = sourceExecutor
        third = animationExecutor
        fourth = unlimitedExecutor
        fifth = jobListener
        sixth = resourceListener
    }

    suspend fun removeFromServer(dalnora: Dalnora): Boolean {
        // No current user gives false. ChipoloNotFound counts as removed, since the server no
        // longer has it. Network and forbidden failures give false, and any other error throws.
        val user = (second as Account).currentUser() ?: return false
        val userId = UserId(user.id)
        val api = fifth as ChipoloApi
        val dalnoraId = DalnoraId(dalnora.id)
        val result = withContext(api.dispatcher, RemoveChipoloCall(api, userId, dalnoraId, null, 2)) as Outcome
        return when (result) {
            is Success -> true
            is Failure -> when (result.error) {
                RemoveNetworkError -> false
                ChipoloNotFound -> true
                RemoveForbidden -> false
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * A null sessionId sends every finalized report. A non-null one sends only that session's
     * reports, on the urgent path.
     */
    fun sendReports(sessionId: String?, executor: Executor): AsyncTask {
        val files = (second as ReportPersistence).loadFinalizedReportFiles()
        val reports = ArrayList<ReportWithSessionId>()
        for (file in files) {
            try {
                val serializer = ReportPersistence.serializer
                val json = ReportPersistence.readTextFile(file)
                val report = ReportJson.parseReport(json)
                val name = file.name
                reports.add(ReportWithSessionId(report, name, file))
            } catch (e: IOException) {
                Log.w("FirebaseCrashlytics", "Could not load report file $file; deleting", e)
                file.delete()
            }
        }
        val tasks = ArrayList<AsyncTask>()
        for (loaded in reports) {
            var report = loaded
            if (sessionId != null && sessionId != report.sessionId) {
                continue
            }
            val sender = third as ReportSender
            val data = report.report
            // A missing installation id or auth token is filled from freshly fetched install ids
            // before sending.
            if (data.firebaseInstallationId == null || data.firebaseAuthenticationToken == null) {
                val ids = (sixth as IdManager).fetchInstallIds(true)
                val withInstallationId = report.report.toBuilder()
                withInstallationId.installationId = ids.installationId
                val withAuthToken = withInstallationId.build().toBuilder()
                withAuthToken.authToken = ids.authToken
                report = ReportWithSessionId(withAuthToken.build(), report.sessionId, report.file)
            }
            val urgent = sessionId != null
            val queue = sender.queue
            val pending = queue.pending
            val source: CompletionSource
            // Locking the pending list makes the size check and the enqueue one step for every
            // caller that locks the same list.
            synchronized(pending) {
                source = CompletionSource()
                if (urgent) {
                    (queue.stats.recorded as AtomicInteger).getAndIncrement()
                    if (queue.pending.size < queue.capacity) {
                        val debugLog = DebugLog.instance
                        debugLog.debug("Enqueueing report: " + report.sessionId)
                        debugLog.debug("Queue size: " + queue.pending.size)
                        queue.executor.execute(
                            com.google.android.gms.cloudmessaging.i_2(10, queue, report, source, false)
                        )
                        debugLog.debug("Closing task for report: " + report.sessionId)
                        // The task completes once the report is handed to the executor, not when
                        // it is delivered.
                        source.complete(report)
                    } else {
                        queue.onQueueFull()
                        val message = "Dropping report due to queue being full: " + report.sessionId
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", message, null)
                        }
                        (queue.stats.dropped as AtomicInteger).getAndIncrement()
                        // A dropped report still completes the task with the report. Only the
                        // dropped counter records it.
                        source.complete(report)
                    }
                } else {
                    queue.send(report, source)
                }
            }
            tasks.add(source.task.continueWith(executor, com.google.firebase.messaging.i_2(this, 10)))
        }
        return com.bumptech.glide.d_2.M(tasks)
    }

    override fun get(): Any? {
        // Kind 4 builds video encoder settings. Every other kind builds a new BluetoothController
        // from the seven providers on each call.
        return when (kind) {
            4 -> {
                val videoSpec = third as VideoSpecification
                val frameRates = EncoderConfigs.resolveFrameRates(videoSpec, seventh as Range<Int>)
                val captureRate = frameRates.capture
                val encodeRate = frameRates.encode
                g4_2.x(
                    "VidEncVdPrflRslvr",
                    "Resolved VIDEO frame rates: Capture frame rate = " + captureRate +
                        "fps. Encode frame rate = " + encodeRate + "fps."
                )
                val bitrateRange = videoSpec.bitrateRange
                g4_2.x("VidEncVdPrflRslvr", "Using resolved VIDEO bitrate from EncoderProfiles")
                val profile = fifth as VideoProfile
                val profileBitrate = profile.bitrate
                val bitDepth = (sixth as DynamicRangeSpec).bitDepth
                val profileBitDepth = profile.bitDepth
                val targetFrameRate = frameRates.encode
                val profileFrameRate = profile.frameRate
                val surfaceSize = fourth as Size
                val bitrate = EncoderConfigs.scaleBitrate(
                    profileBitrate, bitDepth, profileBitDepth, targetFrameRate, profileFrameRate,
                    surfaceSize.width, profile.width, surfaceSize.height, profile.height, bitrateRange
                )
                val profileId = profile.profile
                val mimeType = first as String
                val codecProfile = EncoderConfigs.codecProfile(profileId, mimeType)
                val builder: EncoderSettingsBuilder = VideoEncoderSettings.builder()
                builder.mimeType = mimeType
                // A null input timebase throws before the settings are built.
                val timebase = second as InputTimebase? ?: throw NullPointerException("Null inputTimebase")
                builder.inputTimebase = timebase
                builder.resolution = surfaceSize
                builder.bitrate = bitrate
                builder.captureFrameRate = captureRate
                builder.encodeFrameRate = encodeRate
                builder.profile = profileId
                builder.codecProfile = codecProfile
                builder.build()
            }
            else -> BluetoothController(
                (first as ValueProvider<*>).get() as DeviceRegistry,
                (second as ValueProvider<*>).get() as DeviceSettings,
                (third as ValueProvider<*>).get() as String,
                (fourth as ValueProvider<*>).get() as BluetoothManager,
                (fifth as ValueProvider<*>).get() as PermissionChecker,
                (sixth as ValueProvider<*>).get() as ScanScheduler,
                (seventh as ValueProvider<*>).get() as EventTracker
            )
        }
    }

    fun buildStreamSettings(): StreamSettings {
        // All missing names are collected so one exception lists them together, for example
        // "Missing required properties: dynamicRange zslDisabled". Sixth is the only optional
        // value.
        var missing = if (first as Size? == null) " resolution" else ""
        if (second as Size? == null) {
            missing = missing + " originalConfiguredResolution"
        }
        if (third as DynamicRangeSpec? == null) {
            missing = missing + " dynamicRange"
        }
        if (fourth as Int? == null) {
            missing = missing + " sessionType"
        }
        if (fifth as Range<*>? == null) {
            missing = missing + " expectedFrameRateRange"
        }
        if (seventh as Boolean? == null) {
            missing = missing + " zslDisabled"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return StreamSettings(
            first as Size,
            second as Size,
            third as DynamicRangeSpec,
            fourth as Int,
            fifth as Range<*>,
            sixth as CaptureConfig?,
            seventh as Boolean
        )
    }

    fun deleteFileSystem(name: String) {
        val file = File(second as File, name)
        if (file.exists() && deleteRecursively(file)) {
            val message = "Deleted previous Crashlytics file system: " + file.path
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
        }
    }

    // Repeats the block while it yields null and a retry is requested.
    suspend fun <T> retryWhileRequested(block: suspend () -> T?): T? {
        // Each pass runs the block. If the coroutine was cancelled meanwhile, it throws even when
        // there is a result. A non-null result is returned. Otherwise it waits on the retry
        // channel: no channel, or false from it, returns null; true runs the block again.
        while (true) {
            val result = block()
            if (!coroutineContext.isActive) {
                throw CancellationException()
            }
            if (result != null) {
                return result
            }
            val retryRequests = seventh as Channel<Boolean>?
            if (retryRequests == null || !retryRequests.receive()) {
                return result
            }
        }
    }

    // Replaces the transaction stored for a sequence number and returns the previous one.
    suspend fun swapTransaction(sequence: Int, transaction: Pair<McuCallback?, Job?>?): Pair<McuCallback?, Job?>? {
        // The mutex is not reentrant, so this must not be called while the same coroutine holds
        // it. The sequence must be 0..255. The finally block releases the lock even when the index
        // is out of range.
        val mutex = seventh as Mutex
        mutex.lock(null)
        val previous: Pair<McuCallback?, Job?>?
        try {
            val transactions = sixth as Array<Pair<McuCallback?, Job?>?>
            previous = transactions[sequence]
            transactions[sequence] = transaction
        } finally {
            mutex.unlock(null)
        }
        return previous
    }

    fun requiredCapability(): Any? {
        // Returns null when there is no capability map or it has no timeout entry.
        val capabilities = (sixth as AttributeMap).getOrNull(ENGINE_CAPABILITIES_KEY) as Map<*, *>?
        if (capabilities != null) {
            return capabilities[HttpTimeoutCapability]
        }
        return null
    }

    fun sessionFile(sessionId: String, fileName: String): File {
        val sessions = fourth as File
        val dir = File(sessions, sessionId)
        // The mkdirs result is ignored, and the file itself is not created here.
        dir.mkdirs()
        return File(dir, fileName)
    }

    suspend fun removeDalnora(id: DalnoraId): Any {
        val events = first as AppEvents
        val infoEnabled = AppLog.isLoggable(4)
        val bleManager = seventh as BleDalnoraManager
        val account = second as Account
        val dao = account.dalnoraDao
        val dalnora = dao.find(id.longId) ?: return NotRemoved
        // For status 3 the removal goes through the received share. It never reaches the server
        // removal or the local delete below. Only this dalnora's shares with status 2 are
        // considered.
        if (dalnora.status == 3) {
            val shares = ArrayList<Share>()
            val owner = dalnora.account
            if (owner != null) {
                for (share in Collections.unmodifiableMap(owner.shares).values) {
                    val item = share.item
                    if (item != null && item is Dalnora && item.id == dalnora.id && share.status == 2) {
                        shares.add(share)
                    }
                }
            }
            val received = shares.firstOrNull { it.received }
            if (received == null) {
                AppLog.log(7, null, Exception("Trying to remove a shared Dalnora, but dalnora.shares is empty"))
                return Removed
            }
            val shareManager = third as CrashReportManager
            val result = shareManager.deleteShare(ShareId(received.id)) as Outcome
            when (result) {
                is Success -> {
                    events.post(ItemsChanged())
                    return Removed
                }
                is Failure -> when (result.error as DeleteShareError) {
                    // A share that no longer exists counts as removed. NotDeleted keeps the
                    // dalnora.
                    DeleteShareError.DoesNotExist -> {
                        AppLog.log(7, null, Exception("Trying to remove a shared Dalnora, but share does not exist."))
                        return Removed
                    }
                    DeleteShareError.NotDeleted -> return NotRemoved
                }
            }
        }
        // Only owned chipolos are removed from the server. A failure there stops before any local
        // data is deleted.
        if (dalnora.isOwned() && !removeFromServer(dalnora)) {
            return NotRemoved
        }
        dao.delete(dalnora)
        val itemRemover = sixth as ItemRemover
        val itemId = dalnora.id
        val places = itemRemover.places as ge0
        RealmStore.open().use { realm ->
            realm.a0(DeleteItemTransaction(itemId, places))
        }
        // A dalnora that is not connected is only forgotten by the connection manager; it is not
        // unpaired.
        if (dalnora.connectionState != ConnectionState.CONNECTED) {
            val config = dalnora.bleDalnoraConfig
            if (config != null) {
                (bleManager as BleDalnoraManagerImpl).connections.forget(config)
            }
            if (infoEnabled) {
                AppLog.log(4, "Dalnora removed, but was not connected so was not unpaired/put to sleep : $dalnora", null)
            }
        } else {
            val unpairer = fourth as Unpairer
            val config = dalnora.bleDalnoraConfig
            // suspendCoroutine ignores cancellation, so this waits until the unpair listener
            // resumes it. The listener holds a single callback, so two unpairs must not overlap on
            // one manager.
            val unpaired = suspendCoroutine<Boolean> { continuation ->
                val manager = unpairer.bleManager as BleDalnoraManagerImpl
                manager.unpairListener.callback = CallbackHolder(config, unpairer, continuation, 21)
                manager.unpair(config)
            }
            // A failed unpair falls back to forgetting the connection, so the removal still
            // completes.
            if (!unpaired) {
                if (AppLog.isLoggable(5)) {
                    AppLog.log(5, "Sleep/unpair failed: $dalnora. Forcefully removing instead.", null)
                }
                (bleManager as BleDalnoraManagerImpl).connections.forget(dalnora.bleDalnoraConfig)
                if (infoEnabled) {
                    AppLog.log(4, "Dalnora removed, but was not connected so was not unpaired/put to sleep : $dalnora", null)
                }
            }
        }
        events.post(ItemsChanged())
        account.syncState.requestSync()
        return Removed
    }

    override fun toString(): String {
        return when (kind) {
            // Only the URL and the method are printed.
            13 -> "HttpRequestData(url=" + (first as RequestUrl) + ", method=" + (second as RequestMethod) + ")"
            else -> super.toString()
        }
    }

    suspend fun deleteShare(id: ShareId): Any? {
        // The deletion runs in the stored scope. Cancelling the caller stops the wait but not the
        // deletion.
        return (first as CoroutineScope).async(block = ItemTasks(this, id, null)).await()
    }

    suspend fun refreshSharedItems() {
        val scope = first as CoroutineScope
        val debugEnabled = AppLog.isLoggable(3)
        if (AppLog.isLoggable(4)) {
            AppLog.log(4, "Refresh shares locations", null)
        }
        // The refresh ends when no user is signed in.
        val userId = (second as UserSession).currentUserId() ?: return
        val all = (third as ShareRepository).all()
        val shares = ArrayList<ShareInfo>()
        for (share in all) {
            // Only accepted shares owned by the current user are refreshed.
            if (share.ownerId == userId && share.state == ShareState.ACCEPTED) {
                shares.add(share)
            }
        }
        for (share in shares) {
            val itemId = share.itemId
            if (itemId is DalnoraId) {
                val info = (sixth as DalnoraRepository).find(itemId)
                // Only disconnected chipolos are refreshed. A dalnora missing from the repository
                // gives null and is skipped too.
                if (info?.connectionState != ConnectionState.DISCONNECTED) {
                    continue
                }
                if (debugEnabled) {
                    AppLog.log(3, "Refresh shared Dalnora $itemId", null)
                }
                val store = fourth as DalnoraStore
                val result = withContext(
                    store.dispatcher,
                    RefreshSharedChipoloCall(store, userId, itemId, null, 28)
                ) as Outcome
                when (result) {
                    is Success -> {
                        if (debugEnabled) {
                            AppLog.log(3, "Successfully refreshed shared Dalnora $itemId", null)
                        }
                    }
                    is Failure -> {
                        val reason = result.error
                        when (reason as RefreshError) {
                            RefreshError.Network -> {
                                if (debugEnabled) {
                                    AppLog.log(3, "Network error refreshing shared Dalnora $itemId", null)
                                }
                            }
                            RefreshError.Unauthorized, RefreshError.NotFound -> {
                                AppLog.log(6, null, IOException("Shared Dalnora inaccessible: $itemId. Reason $reason."))
                                // Cleanup is launched in the stored scope and not awaited, so the
                                // loop moves on at once.
                                scope.launch(block = ShareCleanup(this, null, 0))
                            }
                        }
                    }
                }
            } else {
                if (itemId !is DeviceId) {
                    // Any other item id type throws, which skips the remaining shares.
                    throw IllegalArgumentException("Invalid ItemId type " + share.itemId::class)
                }
                if (debugEnabled) {
                    AppLog.log(3, "Refresh shared device $itemId", null)
                }
                val devices = seventh as DeviceManager
                val result = devices.scope.async(
                    devices.context,
                    block = ItemTasks(devices, userId, itemId, RefreshReason.Refresh, null, 0)
                ).await() as Outcome
                if (debugEnabled) {
                    AppLog.log(3, "Refresh result for device $itemId: $result", null)
                }
                if (result is Failure) {
                    val reason = result.error
                    if (reason == DeviceError.Unauthorized || reason == DeviceError.DoesNotExist) {
                        AppLog.log(6, null, IOException("Shared device inaccessible: $itemId. Reason $reason."))
                        scope.launch(block = ShareCleanup(this, null, 1))
                    }
                }
            }
        }
    }

    fun itemsFlow(): CombinedFlow {
        val chipolos = (second as DalnoraRepository).chipolos
        val devices = (first as DeviceRepository).devices
        val merger = ItemsMerger(this, null)
        return CombinedFlow(chipolos, devices, merger)
    }

    fun persistEvent(
        exception: Throwable,
        thread: Thread,
        type: String,
        metadata: EventMetadata,
        includeAllThreads: Boolean
    ) {
        val isCrash = type == "crash"
        val capture = first as DataCapture
        val timestamp = metadata.timestamp
        val context = capture.context
        val orientation = context.resources.configuration.orientation
        val trimmer: StackTrimmer = capture.stackTrimmer
        val causes = Stack<Throwable>()
        var cause: Throwable? = exception
        // Causes are pushed outermost first, so the innermost is wrapped first. For A caused by B,
        // B is built with no cause and then A wraps it, which keeps the chain order.
        while (cause != null) {
            causes.push(cause)
            cause = cause.cause
        }
        var trimmed: TrimmedThrowable? = null
        while (!causes.isEmpty()) {
            val current = causes.pop()
            trimmed = TrimmedThrowable(
                current.localizedMessage,
                current.javaClass.name,
                trimmer.trim(current.stackTrace),
                trimmed,
                7
            )
        }
        val builder = EventBuilder()
        builder.type = type
        builder.timestamp = timestamp
        builder.setMask = builder.setMask or 1
        val processDetails = ProcessInfo.instance.currentProcess(context)
        val importance = (processDetails as ProcessDetailsData).importance
        // An importance of zero or less gives null. Any other value gives true unless it is 100.
        val background: Boolean? = if (importance > 0) importance != 100 else null
        val appProcesses = ProcessInfo.appProcesses(context)
        val threads = ArrayList<ThreadData>()
        // Never null here: the exception is non-null, so the loop ran at least once.
        val stackTrace = trimmed!!.stackTrace as Array<StackTraceElement>
        val threadName = thread.name ?: throw NullPointerException("Null name")
        val frames = DataCapture.frames(stackTrace, 4) ?: throw NullPointerException("Null frames")
        threads.add(ThreadData(frames, 4, threadName))
        if (includeAllThreads) {
            for ((otherThread, otherTrace) in Thread.getAllStackTraces()) {
                // The given thread is already first in the list. It is skipped here so it appears
                // only once.
                if (otherThread != thread) {
                    val elements = trimmer.trim(otherTrace)
                    val otherName = otherThread.name ?: throw NullPointerException("Null name")
                    val otherFrames = DataCapture.frames(elements, 0) ?: throw NullPointerException("Null frames")
                    threads.add(ThreadData(otherFrames, 0, otherName))
                }
            }
        }
        val allThreads = Collections.unmodifiableList(threads)
        val exceptionData = DataCapture.exception(trimmed, 0)
        val signal = DataCapture.signal()
        val binaries = capture.binaryImages() ?: throw NullPointerException("Null binaries")
        val execution = EventExecution(allThreads, exceptionData, null, signal, binaries)
        builder.app = EventApplication(execution, null, null, background, processDetails, appProcesses, orientation)
        builder.device = capture.device(orientation)
        val event = builder.build()
        val eventKeys = metadata.additionalCustomKeys
        val logs = fourth as SessionLogs
        val userMetadata = fifth as CrashReportManager
        val record = addRolloutsState(addLogsAndCustomKeys(event, logs, userMetadata, eventKeys), userMetadata)
        // Without all threads, the write is queued on the disk worker and this returns before it
        // is saved. With all threads, the event is written on the calling thread before returning.
        if (!includeAllThreads) {
            (seventh as Workers).diskWrite.submit(Runnable {
                (second as ReportPersistence).persistEvent(record, metadata.sessionId, isCrash)
            })
            return
        }
        (second as ReportPersistence).persistEvent(record, metadata.sessionId, isCrash)
    }

    companion object {

        @JvmStatic
        fun asListOrEmpty(items: Array<Any?>?): List<Any?> {
            // Null gives an immutable empty list. Otherwise the list is a view backed by the
            // array, so later array writes show through.
            if (items == null) {
                return Collections.emptyList()
            }
            return items.asList()
        }

        @JvmStatic
        suspend fun writeSecret(
            manager: CrashReportManager,
            config: BleDalnoraConfig,
            onStatus: suspend (RePairStatus) -> Unit
        ): BleDalnoraConfig? {
            // A fresh 16-byte random secret is drawn on every attempt, so each retry writes a
            // different value.
            val secret = ByteArray(16)
            SecureRandom().nextBytes(secret)
            val bleService = manager.sixth as BleService
            val result = suspendCancellableCoroutine<Any?> { continuation ->
                val writer = bleService.secretWriter
                val onSuccess = ContinuationConsumer(continuation, 1)
                val onFailure = ContinuationConsumer(continuation, 2)
                Trace.debug("yw.p", "writeSecret $config")
                val connection = writer.connection
                // The secret is written only through the live connection whose Bluetooth address
                // matches the config. Otherwise the call fails at once and RePairingError is
                // reported.
                if (connection != null && connection.config.bluetoothAddress == config.bluetoothAddress) {
                    connection.writeSecret(secret, WriteCallback(24, onSuccess, onFailure, false))
                } else {
                    onFailure.accept(config)
                }
                // Registered after the write has started. It runs only if the waiting coroutine is
                // cancelled.
                continuation.invokeOnCancellation(CancelWriteHandler(bleService, config, 1))
            } as Outcome
            return when (result) {
                is Success -> result.value as BleDalnoraConfig
                is Failure -> {
                    onStatus(RePairStatus.RePairingError)
                    null
                }
            }
        }

        @JvmStatic
        suspend fun deleteRelatedShares(manager: CrashReportManager, share: ShareInfo) {
            if (AppLog.isLoggable(4)) {
                AppLog.log(4, "Delete related shares " + share.id, null)
            }
            val all = (manager.third as ShareRepository).all()
            val related = ArrayList<ShareInfo>()
            // Every share for the same item is deleted, including this one if the repository holds
            // it. The deletions run one after another.
            for (candidate in all) {
                if (candidate.itemId == share.itemId) {
                    related.add(candidate)
                }
            }
            for (relatedShare in related) {
                val store = manager.fourth as ShareStore
                val shareId = relatedShare.id
                withContext(store.dispatcher, DeleteShareCall(store, shareId, null, 14))
            }
        }

        @JvmStatic
        suspend fun rePairDalnora(
            manager: CrashReportManager,
            dalnoraId: DalnoraId,
            onStatus: suspend (RePairStatus) -> Unit
        ) {
            val store = manager.third as DalnoraStore
            val debugEnabled = AppLog.isLoggable(3)
            val dalnora = (manager.second as DalnoraRepository).find(dalnoraId)
            val serial: SerialNumber? = dalnora?.serialNumber
            if (dalnora == null || serial == null) {
                AppLog.log(6, null, IllegalStateException("Dalnora not found ($dalnora) or serial number is null."))
                onStatus(RePairStatus.Canceled)
                return
            }
            if (debugEnabled) {
                AppLog.log(3, "Find Dalnora ($dalnoraId, $serial)", null)
            }
            // Each step reports its own status, if any, before returning null, and the re-pair
            // then ends here without further status. A step is retried only when the retry channel
            // sends true.
            val found: FoundChipolo = manager.retryWhileRequested { searchDalnora(manager, serial, onStatus) } ?: return
            if (debugEnabled) {
                AppLog.log(3, " Looking up factory secret.", null)
            }
            val factorySecret = manager.retryWhileRequested { fetchFactorySecret(manager, serial, onStatus) } ?: return
            if (debugEnabled) {
                AppLog.log(3, "Re-pairing.", null)
            }
            val config = BleDalnoraConfig(found.device)
            config.dalnoraId = dalnora.id
            config.dalnoraType = dalnora.type
            config.secret = dalnora.secret
            config.factorySecret = com.bumptech.glide.c_2.p(factorySecret)
            val rePaired = manager.retryWhileRequested { rePair(manager, config, onStatus) } ?: return
            // The finally block runs on normal completion, on an early return from the secret
            // write, and on cancellation. NonCancellable lets its suspending work finish even
            // after cancellation.
            try {
                // A new secret is written only when the re-paired secret differs from the stored
                // one.
                if (!Arrays.equals(rePaired.secret, dalnora.secret)) {
                    if (debugEnabled) {
                        AppLog.log(3, "Writing new secret.", null)
                    }
                    manager.retryWhileRequested { writeSecret(manager, rePaired, onStatus) } ?: return
                }
            } finally {
                withContext(NonCancellable, BleTask(manager, config, null, 0))
            }
            if (debugEnabled) {
                AppLog.log(3, "Saving changes.", null)
            }
            val address = rePaired.bluetoothAddress
            val newSecret = rePaired.secret
            // The in-progress flag is reset only for an existing entity. The pending re-pair mark
            // is cleared either way.
            val entity = store.get(dalnoraId)
            if (entity != null) {
                if (debugEnabled) {
                    val previousAddress = entity.bluetoothAddress
                    AppLog.log(3, "Set bluetooth address for $dalnoraId to: $address (was $previousAddress)", null)
                }
                entity.bluetoothAddress = address
                entity.secret = newSecret
                store.update(entity, true)
                store.clearCache(dalnoraId)
                entity.bleDalnoraConfig = null
                store.rePairInProgress.postValue(false)
            }
            store.setPendingRePair(dalnoraId, null)
            if (debugEnabled) {
                AppLog.log(3, "Success Dalnora ($serial)", null)
            }
            onStatus(RePairStatus.RePairSuccess)
        }

        @JvmStatic
        suspend fun searchDalnora(
            manager: CrashReportManager,
            serial: SerialNumber,
            onStatus: suspend (RePairStatus) -> Unit
        ): FoundChipolo? {
            val error: Exception
            // Catching Exception also catches CancellationException, so a cancelled scan is
            // reported as SearchError. retryWhileRequested then sees the inactive context and
            // throws. A scan that returns null comes back as null with no status.
            try {
                val scanner = manager.fifth as DalnoraScanner
                return withContext(scanner.dispatcher, ScanCall(scanner, serial, null, 13)) as FoundChipolo?
            } catch (e: Exception) {
                error = e
            }
            onStatus(RePairStatus.SearchError)
            if (AppLog.isLoggable(6)) {
                AppLog.log(6, "Scan failed", error)
            }
            return null
        }

        @JvmStatic
        suspend fun fetchFactorySecret(
            manager: CrashReportManager,
            serial: SerialNumber,
            onStatus: suspend (RePairStatus) -> Unit
        ): String? {
            if (AppLog.isLoggable(3)) {
                AppLog.log(3, "Lookup Dalnora ($serial) to get factory secret.", null)
            }
            // No signed-in user, or an empty factorySecrets list, gives null with no status.
            // Failure errors other than those listed throw.
            val userId = (manager.first as UserSession).currentUserId() ?: return null
            val api = manager.fourth as ChipoloApi
            val result = withContext(api.dispatcher, FactorySecretCall(api, userId, serial, null, 2)) as Outcome
            when (result) {
                is Success -> {
                    val response = result.value as responses.DalnoraResponse
                    return response.dalnora.factorySecrets.firstOrNull() as String?
                }
                is Failure -> {
                    when (result.error) {
                        NoConnection, RequestTimeout -> onStatus(RePairStatus.NetworkError)
                        UnsupportedProtocol -> onStatus(RePairStatus.UnsupportedProtocolError)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    return null
                }
            }
        }

        @JvmStatic
        suspend fun rePair(
            manager: CrashReportManager,
            config: BleDalnoraConfig,
            onStatus: suspend (RePairStatus) -> Unit
        ): BleDalnoraConfig? {
            // Capped at 30 seconds. A timeout yields null and is reported the same way as a
            // failure.
            val result = withTimeoutOrNull(30.seconds, BleTask(manager, config, null, 1)) as Outcome?
            if (result is Success) {
                return result.value as BleDalnoraConfig
            }
            onStatus(RePairStatus.RePairingError)
            return null
        }

        @JvmStatic
        suspend fun receiveResponses(manager: CrashReportManager) {
            (manager.fourth as ReceiveChannel<ByteArray>).consumeEach { bytes ->
                if (bytes.size < 8) {
                    throw IllegalArgumentException(
                        "Failed to parse velmerix header from bytes; too short - length=" + bytes.size
                    )
                }
                // The sequence number is byte 6 of the header, read unsigned to give 0..255, one
                // of the 256 slots. A frame shorter than 8 bytes throws before this point. That
                // ends consumeEach and cancels the response channel, so no later frames are read.
                val sequence = bytes[6].toInt() and 0xff
                // The slot is set to null as its entry is taken, so a repeated response with the
                // same sequence finds no callback. The timeout job started in sendRequests is
                // cancelled once the response arrives.
                val transaction = manager.swapTransaction(sequence, null)
                transaction?.second?.cancel(null)
                val callback = transaction?.first
                if (callback != null) {
                    // With a handler the callback runs on the handler's thread. Without one it
                    // runs inline, before the next frame is taken.
                    val handler = manager.first as Handler?
                    if (handler == null) {
                        callback.onResponse(bytes)
                    } else {
                        handler.post { callback.onResponse(bytes) }
                    }
                }
            }
        }

        @JvmStatic
        suspend fun sendRequests(manager: CrashReportManager) {
            val handler = manager.first as Handler?
            (manager.third as ReceiveChannel<McuRequest>).consumeEach { request ->
                val counter = manager.fifth as SequenceCounter
                val sequence = counter.value
                // The counter wraps from 255 to 0, so it always fits the one-byte header field and
                // the 256-slot table. For example, the request after 255 gets 0.
                counter.value = if (sequence == 255) 0 else sequence + 1
                // This is the offset receiveResponses reads back, which is how a response is
                // matched to its request.
                request.bytes[6] = (sequence and 0xff).toByte()
                // The timeout job is launched in the transport scope before the slot is filled.
                val timeout = (manager.second as CoroutineScope).launch(
                    block = TransactionTimeout(request, manager, sequence, null, 4)
                )
                // A slot that is still pending is replaced, which happens when a request gets no
                // response within 256 sends. The old timeout is cancelled and the old callback
                // fails with TransactionOverwriteException.
                val previous = manager.swapTransaction(sequence, Pair(request.callback, timeout))
                previous?.second?.cancel(null)
                val overwritten = previous?.first
                if (overwritten != null) {
                    val error = TransactionOverwriteException("Transaction $sequence has been overwritten")
                    if (handler == null) {
                        overwritten.onFailure(error)
                    } else {
                        handler.post { overwritten.onFailure(error) }
                    }
                }
                val callback = request.callback
                val bytes = request.bytes
                // Without a handler the write is issued here on the coroutine. With one, both the
                // write and every callback go through the handler.
                if (handler == null) {
                    val bleManager = callback.manager
                    val write: j0 = bleManager.writeCharacteristic(bleManager.characteristic, callback.data, 1)
                    write.t = j0.A
                    write.b()
                } else {
                    handler.post(WriteRunnable(callback, bytes))
                }
            }
        }

        @JvmStatic
        fun addLogsAndCustomKeys(
            event: ReportEventData,
            logs: SessionLogs,
            userMetadata: CrashReportManager,
            eventKeys: Map<String, String>
        ): ReportEventData {
            val builder = event.toBuilder()
            val logText = (logs.store as LogStore).readLogs()
            if (logText != null) {
                builder.log = EventLog(logText)
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "No log data to include with this event.", null)
            }
            val customKeys = userMetadata.fourth as m1_2
            val keys: Map<String, String>
            if (eventKeys.isEmpty()) {
                val reference = (customKeys.c as AtomicMarkableReference<KeyValues>).reference
                // Copied while holding the reference's lock, so a concurrent update cannot change
                // the map mid-copy.
                keys = synchronized(reference) {
                    Collections.unmodifiableMap(HashMap(reference.keys))
                }
            } else {
                val reference = (customKeys.c as AtomicMarkableReference<KeyValues>).reference
                val current = synchronized(reference) {
                    Collections.unmodifiableMap(HashMap(reference.keys))
                }
                val merged = HashMap(current)
                var ignored = 0
                for ((key, value) in eventKeys) {
                    val sanitizedKey = KeyValues.sanitize(1024, key)
                    // The merged map holds at most 64 keys. A new key is dropped once 64 are
                    // present, but an existing key can still be overwritten, and event values
                    // replace global ones. For example, 64 global keys plus 3 new event keys gives
                    // ignored = 3.
                    if (merged.size >= 64 && !merged.containsKey(sanitizedKey)) {
                        ignored++
                        continue
                    }
                    merged[sanitizedKey] = KeyValues.sanitize(1024, value)
                }
                if (ignored > 0) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Ignored $ignored keys when adding event specific keys. Maximum allowable: 1024",
                        null
                    )
                }
                keys = Collections.unmodifiableMap(merged)
            }
            val customAttributes = sortedCustomAttributes(keys)
            val internalReference =
                ((userMetadata.fifth as m1_2).c as AtomicMarkableReference<KeyValues>).reference
            val internalKeys = synchronized(internalReference) {
                Collections.unmodifiableMap(HashMap(internalReference.keys))
            }
            val internalAttributes = sortedCustomAttributes(internalKeys)
            // The app data is rebuilt only when at least one attribute list has entries. Otherwise
            // the event keeps its original app data.
            if (!customAttributes.isEmpty() || !internalAttributes.isEmpty()) {
                val app = event.app as EventApplication
                builder.app = EventApplication(
                    app.execution,
                    customAttributes,
                    internalAttributes,
                    app.background,
                    app.processDetails,
                    app.appProcesses,
                    app.uiOrientation
                )
            }
            return builder.build()
        }

        @JvmStatic
        fun addRolloutsState(event: ReportEventData, userMetadata: CrashReportManager): ReportEvent {
            val assignments = (userMetadata.sixth as RolloutsStore).snapshot()
            val rollouts = ArrayList<Any?>()
            for (i in 0 until assignments.size) {
                val assignment = assignments[i] as RolloutAssignment
                val builder = RolloutBuilder()
                val data = assignment as RolloutAssignmentData
                // All four fields are required. A null throws out of the whole call, so the event
                // gets no rollout state.
                val variantId = data.variantId ?: throw NullPointerException("Null variantId")
                val rolloutId = data.rolloutId ?: throw NullPointerException("Null rolloutId")
                builder.variant = RolloutVariant(rolloutId, variantId)
                val parameterKey = data.parameterKey ?: throw NullPointerException("Null parameterKey")
                builder.parameterKey = parameterKey
                val parameterValue = data.parameterValue ?: throw NullPointerException("Null parameterValue")
                builder.parameterValue = parameterValue
                builder.templateVersion = data.templateVersion
                builder.setMask = builder.setMask or 1
                rollouts.add(builder.build())
            }
            // With no assignments the event is returned unchanged.
            if (rollouts.isEmpty()) {
                return event
            }
            val builder = event.toBuilder()
            builder.rollouts = RolloutsState(rollouts)
            return builder.build()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readStream(stream: InputStream): String {
            // Closing the buffered stream also closes the given one. The bytes are decoded as
            // UTF-8 only at the end, so a character split across two 8192-byte reads still decodes
            // correctly. The whole stream is held in memory.
            BufferedInputStream(stream).use { input ->
                ByteArrayOutputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                    return output.toString(StandardCharsets.UTF_8.name())
                }
            }
        }

        @JvmStatic
        fun create(
            context: Context,
            idManager: IdManager,
            fileStore: CrashReportManager,
            appData: c_2,
            logs: SessionLogs,
            userMetadata: CrashReportManager,
            trimmer: StackTrimmer,
            settings: AppSettings,
            counter: ReportCounter,
            persistenceSettings: PersistenceSettings,
            workers: Workers
        ): CrashReportManager {
            val capture = DataCapture(context, idManager, appData, trimmer, settings)
            val persistence = ReportPersistence(fileStore, settings, persistenceSettings)
            // initialize must run before instance().
            ReportTransport.initialize(context)
            val transport = ReportTransport.instance()
                .forDestination(EndpointDestination(ReportSender.ENDPOINT, ReportSender.API_KEY))
                .transport("FIREBASE_CRASHLYTICS_REPORT", PayloadEncoding("json"), ReportSender.TRANSFORM)
            val queue = ReportQueue(transport, settings.current(), counter)
            val sender = ReportSender(queue)
            // The constructor order matches the reads in persistEvent and sendReports: capture,
            // persistence, sender, logs, metadata, id manager, workers.
            return CrashReportManager(capture, persistence, sender, logs, userMetadata, idManager, workers, 5)
        }

        @JvmStatic
        fun sortedCustomAttributes(map: Map<String?, String?>): List<CustomAttribute> {
            val list = ArrayList<CustomAttribute>()
            list.ensureCapacity(map.size)
            for ((key, value) in map) {
                // A null key or value throws. The returned list is unmodifiable.
                if (key == null) {
                    throw NullPointerException("Null key")
                }
                if (value == null) {
                    throw NullPointerException("Null value")
                }
                list.add(CustomAttribute(key, value))
            }
            Collections.sort(list, androidx.compose.foundation.lazy.layout.a_2(5))
            return Collections.unmodifiableList(list)
        }

        @JvmStatic
        @Synchronized
        fun prepareDirectory(file: File) {
            // Synchronized on the companion, so concurrent calls do not interleave between the
            // delete and mkdirs. A plain file at the path is deleted and replaced by a directory.
            // A failed mkdirs is only logged, so the caller may be left without the directory.
            if (file.exists()) {
                if (file.isDirectory) {
                    return
                }
                val message = "Unexpected non-directory file: $file; deleting file and creating new directory."
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null)
                }
                file.delete()
            }
            if (!file.mkdirs()) {
                Log.e("FirebaseCrashlytics", "Could not create Crashlytics-specific directory: $file", null)
            }
        }

        @JvmStatic
        fun deleteRecursively(file: File): Boolean {
            // Children go first because File.delete fails on a non-empty directory. listFiles
            // returns null for a plain file, which is then deleted directly. Failures on children
            // are ignored; the result reflects only the top-level delete.
            val files = file.listFiles()
            if (files != null) {
                for (child in files) {
                    deleteRecursively(child)
                }
            }
            return file.delete()
        }
    }
}
