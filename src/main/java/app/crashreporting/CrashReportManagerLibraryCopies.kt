// Copies of library internals that no code of the program calls, moved out of CrashReportManager; left out of the build.
// Moved unchanged from app/crashreporting/CrashReportManager.kt (members and `when` branches of class CrashReportManager):
// Firebase Crashlytics file store (kind 0: constructor(context), deleteFileSystem, sessionFile, prepareDirectory,
// deleteRecursively), Crashlytics user metadata (kind 7), Crashlytics report coordinator (kind 5: create, sendReports,
// persistEvent, addLogsAndCustomKeys, addRolloutsState, sortedCustomAttributes, readStream), McuMgr BLE transport
// (kind 15: constructor(handler), swapTransaction, receiveResponses, sendRequests), Ktor HttpRequestData (kind 13:
// constructor, requiredCapability, toString), Glide engine job factory (kind 14), CameraX video encoder config
// resolver (`get()` branch of kind 4) and CameraX stream spec builder (buildStreamSettings).

import android.content.Context
import android.os.Handler
import android.util.Log
import android.util.Range
import android.util.Size
import androidx.compose.foundation.lazy.layout.m1_2
import io.ktor.util.Attributes as AttributeMap
import camera.CaptureConfig
import camera.InputTimebase
import camera.StreamSettings
import camera.VideoProfile
import codec.VideoEncoderSettings
import com.google.android.gms.internal.measurement.g4_2
import io.ktor.http.content.OutgoingContent as OutgoingBody
import counter.SequenceCounter
import crashdata.DataCapture
import crashdata.Hashes
import crashdata.IdManager
import crashdata.PersistenceSettings
import crashdata.ReportWithSessionId
import destinations.EndpointDestination
import diagnostics.DebugLog
import diagnostics.ProcessInfo
import encoder.EncoderConfigs
import encoding.PayloadEncoding
import io.ktor.client.engine.ENGINE_CAPABILITIES_KEY
import androidx.arch.core.executor.TaskExecutor
import io.ktor.http.Headers as RequestHeaders
import io.ktor.http.HttpMethod as RequestMethod
import io.ktor.http.Url as RequestUrl
import io.runtime.velmerix.ble.callback.TransactionOverwriteException
import items.ReportCounter
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Stack
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicMarkableReference
import jobs.JobListener
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.sync.Mutex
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
import no.nordicsemi.android.ble.j0
import poolfactories.PoolFactory
import pools.ObjectPools
import range.DynamicRangeSpec
import records.RolloutsStore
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
import sendercore.ReportQueue
import sendercore.ReportSender
import serialization.ReportJson
import settings.AppSettings
import support.EncoderSettingsBuilder
import support.ReportTransport
import tasks.AsyncTask
import tasks.CompletionSource
import io.ktor.client.plugins.HttpTimeoutCapability
import timeouts.TransactionTimeout
import traces.TrimmedThrowable
import trimming.StackTrimmer
import video.VideoSpecification
import workers.Workers
import workflows.TransportTasks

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

    override fun toString(): String {
        return when (kind) {
            // Only the URL and the method are printed.
            13 -> "HttpRequestData(url=" + (first as RequestUrl) + ", method=" + (second as RequestMethod) + ")"
            else -> super.toString()
        }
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
