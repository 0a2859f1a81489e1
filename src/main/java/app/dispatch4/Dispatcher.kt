package app.dispatch4

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import android.util.Size
import androidx.camera.camera2.internal.compat.quirk.ExcludedSupportedSizesQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import androidx.camera.core.ProcessingException
import androidx.compose.runtime.u0_2
import androidx.datastore.preferences.protobuf.j1_2
import androidx.fragment.app.d_2
import androidx.lifecycle.a1_2
import androidx.lifecycle.i1_2
import androidx.lifecycle.m0_2
import callbacks.SuccessCallback
import camera.MainExecutors
import camera.TransformSettings
import camera2.ConfigMapWrapper
import cameras.CameraHandle
import capture.CaptureController
import capture.TimeoutTask
import clock.ClockSource
import com.getkeepsafe.relinker.MissingLibraryException
import com.google.android.gms.cloudmessaging.i_2
import com.google.android.gms.common.api.g_2
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.measurement.internal.zzaf
import com.google.android.gms.measurement.internal.zzom
import com.google.firebase.encoders.EncodingException
import combined.CombinedStream
import combining.CombineTransform
import constants.SingleValueStream
import core.Node
import core.NodeChange
import core.NodeSet
import core.ValuePair
import data.Mapper
import data.Repository
import devices.DeviceIdSource
import devicestate.DeviceStateHolder
import devicestore.DeviceStateStore
import devicestore.DeviceStateStream
import drawing.MeasuredValue
import dropcheck.CheckRule
import dropcheck.DefaultCheck
import dropcheck.DropResult
import dropcheck.LastSeenCheck
import dropcheck.LogTagger
import dropcheck.ScanRequest
import dropcheck.SkipCheck
import app.serialization.Encoder
import encoding.ObjectValueEncoder
import exclusions.ExcludedSizesContainer
import executors.ExecutorHandle
import files.LibraryFileFilter
import futures.FutureCallbackRunner
import futures.FutureUtils
import initializers.DefaultInitializer
import inject.InstanceSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import layout.LayoutInfo
import listeners.OutputCloser
import loading.LoaderSource
import logging.Logger
import measurement.MeasurementFlags
import measurement.MeasurementRuntime
import measurement.NetworkResponseListener
import measurement.TelemetrySink
import measurement.UploadScheduler
import measurement.UploadStatus
import measurement.UploadWorker
import net.dalnora.domain.device.DeviceId
import network.WifiState
import outputs.OutputConfig
import preferences.PreferenceStore
import prefs.PreferenceStoreFactory
import processing.ConsumerLink
import processing.FrameProcessor
import processing.ProcessingEdge
import processing.ProcessingInput
import processing.ProcessingOutput
import protobuf.ProtoEncoderContext
import quirks.DeviceQuirkRegistry
import relinking.ApkLibraryExtractor
import results.ResultHandler
import scanning.ScanController
import sessions.EdgeLinkCallback
import app.domain.SessionHolder
import settings.SettingsSource
import sizes.OutputSizeCorrector
import startup.InitializationTask
import state.StateOwner
import storage.Database
import streams.Stream
import streams.StreamOperators
import tasks.ReleaseTask
import telemetry.TelemetryUploader
import threads.ThreadChecks as ThreadUtils
import tracking.NodeBucket
import wifi.WifiStateMonitor
import work.WorkListener
import work.WorkQueue
import workcache.WorkCache
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * One class serving many roles picked by kind. What primary, secondary and tertiary hold depends
 * on which constructor ran, and each method casts the slots to the types that constructor stored.
 * A method called on an instance built for another role fails with ClassCastException.
 */
class Dispatcher : InstanceSource<Any>, NetworkResponseListener, TelemetrySink {
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    companion object {
        @JvmField
        var instance: Dispatcher? = null

        @JvmStatic
        fun formatLog(format: String, vararg args: Any?) {
            // Locale.US keeps digits and separators the same on every device locale.
            String.format(Locale.US, format, *args)
        }

        @JvmStatic
        fun release(dispatcher: Dispatcher) {
            // Only acts while tertiary holds a request. Clearing tertiary at the end makes a
            // repeated call a no-op.
            val request = dispatcher.tertiary as ScanRequest?
            if (request != null) {
                val controller = dispatcher.primary as ScanController
                // Removal, the empty check and the scanner shutdown happen under the request set's
                // lock, so a request added concurrently cannot be left without a running scanner.
                synchronized(controller.activeRequests) {
                    controller.activeRequests.remove(request)
                    // stop scanning once the last request is gone
                    if (controller.activeRequests.isEmpty() && controller.isScanning) {
                        val scanner = controller.scanner
                        scanner?.stop()
                        controller.isScanning = false
                        val wakeLock: PowerManager.WakeLock? = controller.wakeLock
                        if (wakeLock != null) {
                            wakeLock.release()
                            controller.wakeLock = null
                        }
                    }
                }
                dispatcher.tertiary = null
            }
        }
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> this.secondary = Collections.EMPTY_LIST.also { this.primary = it }
            14 -> {
                this.primary = MeasuredValue(7).apply { value = Float.NaN }
                this.secondary = LayoutInfo()
            }
            17 -> {
                val loader = LoaderSource(18)
                val extractor = ApkLibraryExtractor(18)
                this.primary = HashSet<String>()
                this.secondary = loader
                this.tertiary = extractor
            }
            else -> {
                this.primary = NodeBucket(21)
                this.secondary = NodeBucket(21)
                this.tertiary = NodeBucket(21)
            }
        }
    }

    /**
     * The parameters are not stored in order: first goes to tertiary and serializable to primary.
     * The fallback branch of onResponse relies on this layout and reads primary as String,
     * secondary as ArrayList and tertiary as UploadScheduler.
     */
    constructor(first: Any?, serializable: Serializable?, second: Any?, kind: Int) {
        this.kind = kind
        this.tertiary = first
        this.primary = serializable
        this.secondary = second
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.primary = first
        this.secondary = second
        this.tertiary = third
    }

    constructor(context: Context, runtime: MeasurementRuntime) {
        this.kind = 27
        // -1 means no telemetry has been sent yet, which sendTelemetry treats as "send now".
        this.tertiary = AtomicLong(-1L)
        val options = com.google.android.gms.common.internal.k("measurement:api")
        this.secondary = TelemetryUploader(context, null, TelemetryUploader.API, options, g_2.c)
        this.primary = runtime
    }

    constructor(controller: ScanController, tagger: LogTagger) {
        this.kind = 18
        this.primary = controller
        this.secondary = tagger
    }

    constructor(monitor: WifiStateMonitor, firstCheckRule: CheckRule, tagger: LogTagger) {
        this.kind = 19
        this.primary = monitor
        this.secondary = firstCheckRule
        this.tertiary = tagger
    }

    constructor(processingDispatcher: CoroutineDispatcher, pair: ValuePair, handler: ResultHandler) {
        this.kind = 4
        this.primary = processingDispatcher
        this.secondary = pair
        this.tertiary = handler
    }

    constructor(owner: StateOwner) {
        this.kind = 24
        this.primary = owner
        this.tertiary = m0_2(1)
    }

    constructor(context: Context, appScope: CoroutineScope) {
        this.kind = 20
        this.primary = context
        this.secondary = appScope
        this.tertiary = j1_2.B(DefaultInitializer(26))
    }

    constructor(map: StreamConfigurationMap, corrector: OutputSizeCorrector) {
        this.kind = 22
        // getOutputSizes fills this with corrected sizes per format.
        this.tertiary = HashMap<Int, Array<Size>?>()
        HashMap<Any?, Any?>()
        HashMap<Any?, Any?>()
        this.primary = ConfigMapWrapper(map, 2)
        this.secondary = corrector
    }

    constructor(runnable: Runnable) {
        this.kind = 0
        this.secondary = CopyOnWriteArrayList<Any?>()
        this.tertiary = HashMap<Any?, Any?>()
        this.primary = runnable
    }

    constructor(camera: CameraHandle, processor: FrameProcessor) {
        this.kind = 3
        this.secondary = camera
        this.primary = processor
    }

    constructor(handle: ExecutorHandle) {
        this.kind = 13
        this.secondary = AtomicBoolean(true)
        this.tertiary = handle
    }

    constructor(queue: WorkQueue, cache: WorkCache, listener: WorkListener) {
        this.kind = 10
        this.tertiary = queue
        this.secondary = cache
        this.primary = listener
    }

    constructor(session: SessionHolder) {
        this.kind = 12
        this.tertiary = session
        this.secondary = AtomicBoolean(false)
        // The timeout task is scheduled 2000 ms after construction. primary keeps the scheduled
        // handle and secondary starts false.
        this.primary = (session.controller as CaptureController).scheduler.schedule(TimeoutTask(this, 0), 2000L, TimeUnit.MILLISECONDS)
    }

    override fun onResponse(source: String?, responseCode: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        when (kind) {
            28 -> {
                val worker = primary as UploadWorker
                worker.checkOnWorkerThread()
                val row = tertiary as zzom
                val status: UploadStatus
                // Only 200, 204 or 304 with no exception counts as success. Any other code, or any
                // exception, is a failure.
                if ((responseCode == 200 || responseCode == 204 || responseCode == 304) && error == null) {
                    val logger = (worker.runtime as MeasurementRuntime).logger
                    MeasurementRuntime.checkInitialized(logger)
                    logger.verbose.logValue(row.zza, "[sgtm] Upload succeeded for row_id")
                    status = UploadStatus.SUCCESS
                } else {
                    val logger = (worker.runtime as MeasurementRuntime).logger
                    MeasurementRuntime.checkInitialized(logger)
                    logger.warning.logDetails("[sgtm] Upload failed for row_id. response, exception", row.zza, responseCode, error)
                    // response codes listed in the flag are retried later
                    val backoffCodes = (MeasurementFlags.backoffResponseCodes.get(null) as String).split(",")
                    status = if (backoffCodes.contains(responseCode.toString())) {
                        UploadStatus.BACKOFF
                    } else {
                        UploadStatus.FAILURE
                    }
                }
                val reference = secondary as AtomicReference<UploadStatus>
                val client = (worker.runtime as MeasurementRuntime).serviceClient()
                val zza = row.zza
                val rowStatus = zzaf(zza, status.code, row.zzf)
                client.checkOnWorkerThread()
                client.checkActive()
                val appInfo = client.buildAppInfo(true)
                // The status is sent to the service before it is published to the reference. A
                // thread woken by notifyAll therefore sees a row whose status was already
                // submitted.
                client.runOnService(i_2(client, appInfo, rowStatus, 21))
                val logger = (worker.runtime as MeasurementRuntime).logger
                MeasurementRuntime.checkInitialized(logger)
                logger.verbose.logValues("[sgtm] Updated status for row_id", zza, status)
                // The set and notifyAll share the reference's monitor, so a waiter checking the
                // value under the same lock cannot miss the wakeup.
                synchronized(reference) {
                    reference.set(status)
                    (reference as java.lang.Object).notifyAll()
                }
            }
            else -> {
                (tertiary as UploadScheduler).onUploadComplete(true, responseCode, error, body, primary as String, secondary as ArrayList<*>)
            }
        }
    }

    /**
     * Ordinal 0 goes to the first and third buckets, and 1 to the second and third. For 2 and 3, a
     * node with a parent goes only to the third bucket, otherwise only to the first (for 2) or the
     * second (for 3).
     */
    fun routeEvent(node: Node, change: NodeChange) {
        val first = primary as NodeBucket
        val second = secondary as NodeBucket
        val third = tertiary as NodeBucket
        when (change.ordinal) {
            0 -> {
                first.add(node)
                third.add(node)
            }
            1 -> {
                second.add(node)
                third.add(node)
            }
            2 -> {
                if (node.parent != null) {
                    third.add(node)
                } else {
                    first.add(node)
                }
            }
            3 -> {
                if (node.parent != null) {
                    third.add(node)
                } else {
                    second.add(node)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun checkDropRule(timeout: Duration): DropResult {
        val monitor = primary as WifiStateMonitor
        val checkRule = secondary as CheckRule
        // later checks use the default rule
        secondary = DefaultCheck
        log("Starting with checkRule: $checkRule.")
        if (checkRule == SkipCheck) {
            return DropResult.NO_DROP
        }
        val currentState = monitor.currentState
        log("Current WiFi state: $currentState.")
        if (currentState == WifiState.OFF) {
            return DropResult.NO_DROP
        }
        // With a last-seen rule, WiFi that was not connected when last seen never counts as a
        // drop. If it was connected then and is disconnected now, the drop is reported without
        // waiting.
        if (checkRule is LastSeenCheck) {
            val lastSeenState = checkRule.lastSeenState
            log("WiFi state at last seen: $lastSeenState.")
            if (lastSeenState != WifiState.CONNECTED) {
                return DropResult.NO_DROP
            }
            if (currentState == WifiState.DISCONNECTED) {
                return DropResult.DROPPED
            }
        }
        val isConnected = currentState == WifiState.CONNECTED
        var justDisconnected = false
        if (!isConnected) {
            val lastChange = monitor.lastChange
            if (lastChange != null) {
                // Time since the last change is measured on the elapsed-realtime clock, so
                // wall-clock changes do not affect it.
                val sinceChange = (SystemClock.elapsedRealtime() - lastChange.timestamp).toDuration(DurationUnit.MILLISECONDS)
                // Example: with a 30 s timeout and a change to CONNECTED 10 s ago,
                // justDisconnected is true. The same change 40 s ago leaves it false.
                if (lastChange.state == WifiState.CONNECTED && sinceChange < timeout) {
                    justDisconnected = true
                }
            }
        }
        log("justDisconnectedSecondsAgo: $justDisconnected.")
        if (!justDisconnected) {
            if (isConnected) {
                return awaitWifiState(timeout)
            }
            return DropResult.NO_DROP
        }
        // This waits the full timeout, not the time left since the change. It then reports a drop
        // unless WiFi has come back.
        delay(timeout)
        if (monitor.currentState != WifiState.CONNECTED) {
            return DropResult.DROPPED
        }
        return awaitWifiState(timeout)
    }

    /**
     * True only when the node has a parent and sits in the first or second bucket.
     */
    fun isUnlinked(node: Node): Boolean {
        val i = if (node.parent == null) 1 else 0
        val i2 = if (!((primary as NodeBucket).nodes as NodeSet).contains(node) && !((secondary as NodeBucket).nodes as NodeSet).contains(node)) 0 else 1
        return i == 0 && i2 != 0
    }

    /**
     * Must run on the main thread. Each output edge's consumer can be linked once: the flag is
     * checked, then set, so a second call on the same edge fails the check.
     */
    fun linkOutputEdge(inputEdge: ProcessingEdge, entry: Map.Entry<OutputConfig, ProcessingEdge>) {
        val value = entry.value
        g4_2.x("SurfaceProcessorNode", "     -> outputEdge = $value")
        val resolution = inputEdge.settings.resolution
        val cropRect = entry.key.cropRect
        // The camera is passed only when the input edge carries a camera transform.
        val camera = if (inputEdge.hasCameraTransform) secondary as CameraHandle else null
        val rotationDegrees = entry.key.rotationDegrees
        val mirroring = entry.key.mirroring
        val transformSettings = TransformSettings(resolution, cropRect, camera, rotationDegrees, mirroring)
        val format = entry.key.format
        ThreadUtils.checkMainThread()
        value.checkNotClosed()
        z3_2.K("Consumer can only be linked once.", !value.consumerLinked)
        value.consumerLinked = true
        val surface = value.surface
        val future = FutureUtils.transformAsync(surface.surfaceFuture(), ConsumerLink(value, surface, format, transformSettings, null), MainExecutors.mainThread())
        val callback = EdgeLinkCallback(3, this, value, false)
        val executor = MainExecutors.mainThread()
        // The surface future and its completion callback both run on the main executor.
        future.addListener(FutureCallbackRunner(0, future, callback), executor)
    }

    /**
     * Encoders are looked up by the exact runtime class, so a subclass without its own entry
     * throws EncodingException even if its parent has an encoder.
     */
    fun encodeTo(value: Any, stream: ByteArrayOutputStream) {
        val encoders = tertiary as HashMap<*, *>
        val context = ProtoEncoderContext(stream, encoders, primary as HashMap<*, *>, secondary as ObjectValueEncoder)
        val encoder: Encoder? = encoders[value.javaClass] as ObjectValueEncoder?
        if (encoder == null) {
            throw EncodingException("No encoder for " + value.javaClass.toString())
        }
        encoder.encode(value, context)
    }

    /**
     * Kind 1 builds the repository with a clock source taken from tertiary. Every other kind uses
     * a preference store from tertiary, and the last argument selects the matching variant.
     */
    override fun get(): Any {
        return when (kind) {
            1 -> Repository(
                (primary as InstanceSource<*>).get() as Database,
                (secondary as InstanceSource<*>).get() as Mapper,
                (tertiary as LoaderSource).get() as ClockSource,
                0
            )
            else -> Repository(
                (primary as InstanceSource<*>).get() as Database,
                (secondary as InstanceSource<*>).get() as Mapper,
                (tertiary as PreferenceStoreFactory).get() as PreferenceStore,
                1
            )
        }
    }

    fun launchInitialization() {
        val viewModel = secondary as i1_2?
            ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
        a1_2.j(viewModel).launch(block = InitializationTask(this, null, 3))
    }

    /**
     * Successful results are cached per format, and each caller gets a clone, so changing the
     * returned array cannot alter the cache.
     */
    fun getOutputSizes(format: Int): Array<Size>? {
        // corrected sizes are cached per format
        val cache = tertiary as HashMap<Int, Array<Size>?>
        val cached = cache.containsKey(format)
        var sizes: Array<Size>? = null
        if (cached) {
            if (cache[format] == null) {
                return null
            }
            return cache[format]!!.clone()
        }
        // An exception from the platform map is logged and treated like a null result.
        try {
            sizes = ((primary as ConfigMapWrapper).map as StreamConfigurationMap).getOutputSizes(format)
        } catch (e: Throwable) {
            g4_2.r0("StreamConfigurationMapCompat", "Failed to get output sizes for $format", e)
        }
        // Null or empty results are returned as-is and never cached, so the map is asked again on
        // the next call.
        if (sizes != null && sizes.size != 0) {
            val corrector = secondary as OutputSizeCorrector
            val list = ArrayList<Size>(Arrays.asList(*sizes))
            if (corrector.extraSizeQuirk as ExtraSupportedOutputSizeQuirk? != null) {
                // Extra sizes are added only when the quirk is present and the format, brand and
                // model all match. Every other device adds nothing.
                val extraSizes: Array<Size> = if (format == 34 && "motorola".equals(Build.BRAND, ignoreCase = true) && "moto e5 play".equals(Build.MODEL, ignoreCase = true)) {
                    arrayOf(Size(1440, 1080), Size(960, 720))
                } else {
                    arrayOf()
                }
                if (extraSizes.size > 0) {
                    list.addAll(Arrays.asList(*extraSizes))
                }
            }
            val container = corrector.excludedSizes as ExcludedSizesContainer
            val excluded: List<Size>
            if (DeviceQuirkRegistry.quirks.get(ExcludedSupportedSizesQuirk::class.java) as ExcludedSupportedSizesQuirk? == null) {
                excluded = ArrayList()
            } else {
                val cameraId = container.cameraId
                val brand = Build.BRAND
                if ("OnePlus".equals(brand, ignoreCase = true) && "OnePlus6".equals(Build.DEVICE, ignoreCase = true)) {
                    val deviceSizes = ArrayList<Size>()
                    if (cameraId == "0" && format == 256) {
                        deviceSizes.add(Size(4160, 3120))
                        deviceSizes.add(Size(4000, 3000))
                    }
                    excluded = deviceSizes
                } else if ("OnePlus".equals(brand, ignoreCase = true) && "OnePlus6T".equals(Build.DEVICE, ignoreCase = true)) {
                    val deviceSizes = ArrayList<Size>()
                    if (cameraId == "0" && format == 256) {
                        deviceSizes.add(Size(4160, 3120))
                        deviceSizes.add(Size(4000, 3000))
                    }
                    excluded = deviceSizes
                } else if ("HUAWEI".equals(brand, ignoreCase = true) && "HWANE".equals(Build.DEVICE, ignoreCase = true)) {
                    val deviceSizes = ArrayList<Size>()
                    if (cameraId == "0" && (format == 34 || format == 35)) {
                        deviceSizes.add(Size(720, 720))
                        deviceSizes.add(Size(400, 400))
                    }
                    excluded = deviceSizes
                } else if ("SAMSUNG".equals(brand, ignoreCase = true) && "ON7XELTE".equals(Build.DEVICE, ignoreCase = true)) {
                    val deviceSizes = ArrayList<Size>()
                    if (cameraId == "0") {
                        if (format != 34) {
                            if (format == 35) {
                                deviceSizes.add(Size(4128, 2322))
                                deviceSizes.add(Size(3088, 3088))
                                deviceSizes.add(Size(3264, 2448))
                                deviceSizes.add(Size(3264, 1836))
                                deviceSizes.add(Size(2048, 1536))
                                deviceSizes.add(Size(2048, 1152))
                                deviceSizes.add(Size(1920, 1080))
                            }
                        } else {
                            deviceSizes.add(Size(4128, 3096))
                            deviceSizes.add(Size(4128, 2322))
                            deviceSizes.add(Size(3088, 3088))
                            deviceSizes.add(Size(3264, 2448))
                            deviceSizes.add(Size(3264, 1836))
                            deviceSizes.add(Size(2048, 1536))
                            deviceSizes.add(Size(2048, 1152))
                            deviceSizes.add(Size(1920, 1080))
                        }
                    } else if (cameraId == "1" && (format == 34 || format == 35)) {
                        deviceSizes.add(Size(3264, 2448))
                        deviceSizes.add(Size(3264, 1836))
                        deviceSizes.add(Size(2448, 2448))
                        deviceSizes.add(Size(1920, 1920))
                        deviceSizes.add(Size(2048, 1536))
                        deviceSizes.add(Size(2048, 1152))
                        deviceSizes.add(Size(1920, 1080))
                    }
                    excluded = deviceSizes
                } else if ("SAMSUNG".equals(brand, ignoreCase = true) && "J7XELTE".equals(Build.DEVICE, ignoreCase = true)) {
                    val deviceSizes = ArrayList<Size>()
                    if (cameraId == "0") {
                        if (format != 34) {
                            if (format == 35) {
                                deviceSizes.add(Size(2048, 1536))
                                deviceSizes.add(Size(2048, 1152))
                                deviceSizes.add(Size(1920, 1080))
                            }
                        } else {
                            deviceSizes.add(Size(4128, 3096))
                            deviceSizes.add(Size(4128, 2322))
                            deviceSizes.add(Size(3088, 3088))
                            deviceSizes.add(Size(3264, 2448))
                            deviceSizes.add(Size(3264, 1836))
                            deviceSizes.add(Size(2048, 1536))
                            deviceSizes.add(Size(2048, 1152))
                            deviceSizes.add(Size(1920, 1080))
                        }
                    } else if (cameraId == "1" && (format == 34 || format == 35)) {
                        deviceSizes.add(Size(2576, 1932))
                        deviceSizes.add(Size(2560, 1440))
                        deviceSizes.add(Size(1920, 1920))
                        deviceSizes.add(Size(2048, 1536))
                        deviceSizes.add(Size(2048, 1152))
                        deviceSizes.add(Size(1920, 1080))
                    }
                    excluded = deviceSizes
                } else if (!"REDMI".equals(brand, ignoreCase = true) || !"joyeuse".equals(Build.DEVICE, ignoreCase = true)) {
                    // f() is checked before e(), so a device matching both gets the first list.
                    // When neither matches, the exclusion list is empty and only a warning is
                    // logged.
                    if (ExcludedSupportedSizesQuirk.f()) {
                        val deviceSizes = ArrayList<Size>()
                        excluded = deviceSizes
                        if (format == 35) {
                            deviceSizes.add(Size(3840, 2160))
                            deviceSizes.add(Size(3264, 2448))
                            deviceSizes.add(Size(3200, 2400))
                            deviceSizes.add(Size(2688, 1512))
                            deviceSizes.add(Size(2592, 1944))
                            deviceSizes.add(Size(2592, 1940))
                            deviceSizes.add(Size(1920, 1440))
                        }
                    } else if (ExcludedSupportedSizesQuirk.e()) {
                        val deviceSizes = ArrayList<Size>()
                        excluded = deviceSizes
                        if (format == 35) {
                            deviceSizes.add(Size(4032, 3024))
                            deviceSizes.add(Size(4000, 3000))
                            deviceSizes.add(Size(3264, 2448))
                            deviceSizes.add(Size(3200, 2400))
                            deviceSizes.add(Size(3024, 3024))
                            deviceSizes.add(Size(2976, 2976))
                            deviceSizes.add(Size(2448, 2448))
                        }
                    } else {
                        g4_2.q0("ExcludedSupportedSizesQuirk", "Cannot retrieve list of supported sizes to exclude on this device.")
                        excluded = Collections.emptyList()
                    }
                } else {
                    val deviceSizes = ArrayList<Size>()
                    if (cameraId == "0" && format == 256) {
                        deviceSizes.add(Size(9280, 6944))
                    }
                    excluded = deviceSizes
                }
            }
            // removeAll matches sizes by width and height. Example: camera "0", format 256 on a
            // matched device turns [4160x3120, 4000x3000, 1920x1080] into [1920x1080].
            if (!excluded.isEmpty()) {
                list.removeAll(excluded)
            }
            // A list emptied by exclusion is still cached and returned as an empty array, not
            // null.
            if (list.isEmpty()) {
                g4_2.q0("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.")
            }
            val corrected = list.toTypedArray()
            cache[format] = corrected
            return corrected.clone()
        }
        g4_2.q0("StreamConfigurationMapCompat", "Retrieved output sizes array is null or empty for format $format")
        return sizes
    }

    /**
     * A non-empty version is appended after the mapped name. With version "x" this yields
     * "librealm-jni.so.x" where the platform maps names to lib*.so.
     */
    fun getLibraryFile(context: Context, version: String?): File {
        val mapLibraryName = System.mapLibraryName("realm-jni")
        return if (version != null && version.length != 0) {
            File(context.getDir("lib", 0), "$mapLibraryName.$version")
        } else {
            File(context.getDir("lib", 0), mapLibraryName)
        }
    }

    /**
     * Without a current device id the result is a single-value stream of false. Otherwise the
     * settings and device-state streams are combined.
     */
    fun fetchDeviceState(): Stream {
        val settingsState = (secondary as SettingsSource).store.state
        val id: DeviceId? = (primary as DeviceIdSource).currentDeviceId()
        if (id != null) {
            val deviceStates = ((tertiary as DeviceStateHolder).store as DeviceStateStore).states
            val deviceStream = DeviceStateStream(0, deviceStates, id)
            val settingsStream = DeviceStateStream(6, settingsState, this)
            val transform = CombineTransform(3, null)
            return StreamOperators.wrap(CombinedStream(settingsStream, deviceStream, transform))
        }
        return SingleValueStream(false, 7)
    }

    /**
     * True when at least one of the three buckets holds a node. False only when all three are
     * empty.
     */
    fun hasNoPendingEdges(): Boolean {
        return !(((primary as NodeBucket).nodes as NodeSet).isEmpty()
                && ((tertiary as NodeBucket).nodes as NodeSet).isEmpty()
                && ((secondary as NodeBucket).nodes as NodeSet).isEmpty())
    }

    fun loadRealmLibrary(context: Context, version: String?) {
        val loaded = primary as HashSet<String>
        // The name goes into primary only after a successful load, so a failed attempt is tried
        // again on the next call.
        if (loaded.contains("realm-jni")) {
            formatLog("%s already loaded previously!", "realm-jni")
            return
        }
        try {
            System.loadLibrary("realm-jni")
            loaded.add("realm-jni")
            formatLog("%s (%s) was loaded normally!", "realm-jni", version)
            return
        } catch (error: UnsatisfiedLinkError) {
            formatLog("Loading the library normally failed: %s", Log.getStackTraceString(error))
            formatLog("%s (%s) was not loaded normally, re-linking...", "realm-jni", version)
            val library = getLibraryFile(context, version)
            // Extraction happens only when the versioned file is missing. An existing file is
            // loaded directly.
            if (!library.exists()) {
                // remove copies left from other versions
                val libDir = context.getDir("lib", 0)
                val currentLibrary = getLibraryFile(context, version)
                val prefix = System.mapLibraryName("realm-jni")
                val files = libDir.listFiles(LibraryFileFilter(prefix))
                if (files != null) {
                    for (file in files) {
                        // Other library files sharing the prefix are deleted. The file for this
                        // version is kept by comparing absolute paths.
                        if (file.absolutePath != currentLibrary.absolutePath) {
                            file.delete()
                        }
                    }
                }
                var abis: Array<String> = Build.SUPPORTED_ABIS
                // An empty ABI list falls back to the single primary ABI, plus the secondary one
                // when it is set.
                if (abis.size <= 0) {
                    val secondaryAbi = Build.CPU_ABI2
                    abis = if (secondaryAbi != null && secondaryAbi.length != 0) {
                        arrayOf(Build.CPU_ABI, secondaryAbi)
                    } else {
                        arrayOf(Build.CPU_ABI)
                    }
                }
                val libraryName = System.mapLibraryName("realm-jni")
                var found: ValuePair? = null
                try {
                    found = ApkLibraryExtractor.findLibrary(context, abis, libraryName)
                    val pair = found
                    if (pair != null) {
                        val zipFile = pair.first as ZipFile
                        // extract the library from the APK, up to 5 attempts
                        for (attempt in 0 until 5) {
                            formatLog("Found %s! Extracting...", libraryName)
                            try {
                                // A file that cannot be created, a read or write error, or a size
                                // mismatch each uses up one of the five attempts. After five
                                // failures the code still goes on to load whatever file exists.
                                if (!library.exists() && !library.createNewFile()) {
                                    continue
                                }
                            } catch (e: IOException) {
                                continue
                            }
                            var input: InputStream? = null
                            var output: FileOutputStream? = null
                            try {
                                input = zipFile.getInputStream(pair.second as ZipEntry)
                                output = FileOutputStream(library)
                                val buffer = ByteArray(4096)
                                var copied = 0L
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read == -1) {
                                        break
                                    }
                                    output.write(buffer, 0, read)
                                    copied += read.toLong()
                                }
                                output.flush()
                                // Syncing before the length check compares the byte count with
                                // what reached the disk.
                                output.fd.sync()
                                if (copied != library.length()) {
                                    continue
                                }
                            } catch (e: IOException) {
                                continue
                            } finally {
                                ApkLibraryExtractor.closeQuietly(input)
                                ApkLibraryExtractor.closeQuietly(output)
                            }
                            // Readable and executable by everyone, writable only by the owner.
                            library.setReadable(true, false)
                            library.setExecutable(true, false)
                            library.setWritable(true)
                            break
                        }
                        try {
                            zipFile.close()
                        } catch (e: IOException) {
                        }
                    } else {
                        val available: Array<String>? = try {
                            ApkLibraryExtractor.listAvailableLibraries(context, libraryName)
                        } catch (e: Exception) {
                            // If listing fails, the exception text takes the place of the found
                            // list in the message.
                            arrayOf(e.toString())
                        }
                        throw MissingLibraryException(
                            "Could not find '" + libraryName + "'. Looked for: " + Arrays.toString(abis) +
                                    ", but only found: " + Arrays.toString(available) + "."
                        )
                    }
                } catch (e: Throwable) {
                    // On any failure the APK zip is closed before the error is rethrown.
                    val pair = found
                    if (pair != null) {
                        try {
                            (pair.first as ZipFile).close()
                        } catch (ignored: IOException) {
                        }
                    }
                    throw e
                }
            }
            val absolutePath = library.absolutePath
            System.load(absolutePath)
            loaded.add("realm-jni")
            formatLog("%s (%s) was re-linked!", "realm-jni", version)
        }
    }

    fun log(message: String) {
        when (kind) {
            // Kind 18 keeps its tagger in secondary. Other kinds keep it in tertiary.
            18 -> {
                if (Logger.isLoggable(3)) {
                    Logger.log(3, (secondary as LogTagger).tag(message) as String, null)
                }
            }
            else -> {
                if (Logger.isLoggable(3)) {
                    Logger.log(3, (tertiary as LogTagger).tag(message) as String, null)
                }
            }
        }
    }

    /**
     * The processor is released on the calling thread, then the release task is posted to the main
     * thread.
     */
    fun refresh() {
        (primary as FrameProcessor).release()
        ThreadUtils.runOnMainThread(ReleaseTask(this, 28))
    }

    fun transform(input: ProcessingInput): ProcessingOutput {
        ThreadUtils.checkMainThread()
        val processor = primary as FrameProcessor
        val processorName = processor.toString()
        val inputEdge = input.inputEdge
        g4_2.x("SurfaceProcessorNode", "SurfaceProcessorNode Transform (Processor=$processorName\n   inputEdge = $inputEdge")
        val outputConfigs = input.outputConfigs as List<OutputConfig>
        for (config in outputConfigs) {
            g4_2.x("SurfaceProcessorNode", "   outputConfig = $config")
        }
        // Each call replaces the previous outputs.
        tertiary = ProcessingOutput()
        for (config in outputConfigs) {
            val outputs = tertiary as ProcessingOutput
            val cropRect = config.cropRect
            val rotationDegrees = config.rotationDegrees
            val mirroring = config.mirroring
            val matrix = Matrix(inputEdge.transform)
            val cropRectF = RectF(cropRect)
            val size = config.size
            // The output matrix is the input transform followed by mapping the crop rect onto the
            // full output size, with rotation and mirroring applied.
            matrix.postConcat(TransformUtils.rectToRect(cropRectF, TransformUtils.sizeToRectF(size), rotationDegrees, mirroring))
            // The crop, rotated by the output's rotation, must have the same aspect ratio as the
            // output size.
            z3_2.F(TransformUtils.isAspectRatioMatching(TransformUtils.rotateSize(TransformUtils.rectToSize(cropRect), rotationDegrees), false, size))
            val rect = Rect(0, 0, size.width, size.height)
            val builder = inputEdge.settings.toBuilder()
            builder.resolution = size
            val settings = builder.build()
            // Remaining rotation is input minus output rotation: input 90 and output 90 give 0.
            // Mirroring is true only when the two flags differ.
            outputs[config] = ProcessingEdge(config.targets, config.format, settings, matrix, false, rect, inputEdge.rotationDegrees - rotationDegrees, -1, inputEdge.mirroring != mirroring)
        }
        // A failed surface request is only logged. Output edges are still linked and returned.
        try {
            processor.onInputSurface(inputEdge.createSurfaceRequest(secondary as CameraHandle, true))
        } catch (e: ProcessingException) {
            g4_2.B("SurfaceProcessorNode", "Failed to send SurfaceRequest to SurfaceProcessor.", e)
        }
        for (entry in (tertiary as ProcessingOutput).entries) {
            linkOutputEdge(inputEdge, entry)
            entry.value.addOnInvalidatedListener(d_2(this, inputEdge, entry, 16))
        }
        val outputs = tertiary as ProcessingOutput
        val closer = OutputCloser(outputs, 3)
        // The closer is registered so the outputs are closed when the input edge closes.
        inputEdge.closeListeners.add(closer)
        return tertiary as ProcessingOutput
    }

    suspend fun awaitWifiState(timeout: Duration): DropResult {
        var state: WifiState
        while (true) {
            val monitor = primary as WifiStateMonitor
            // The continuation joins the monitor's waiters under their lock. Cancellation runs the
            // registered handler with the monitor and the continuation.
            state = suspendCancellableCoroutine<WifiState> { continuation ->
                continuation.invokeOnCancellation(u0_2(5, monitor, continuation))
                synchronized(monitor.waiters) {
                    monitor.waiters.add(continuation)
                }
            }
            // A DISCONNECTED report is rechecked after the full timeout. If WiFi is connected by
            // then, the loop waits for the next change.
            if (state == WifiState.DISCONNECTED) {
                delay(timeout)
                state = (primary as WifiStateMonitor).currentState
            }
            if (state != WifiState.CONNECTED) {
                break
            }
        }
        log("WiFi state changed to: $state.")
        // Only a state still DISCONNECTED after the wait counts as a drop. OFF or any other state
        // gives NO_DROP.
        return when (state) {
            WifiState.DISCONNECTED -> DropResult.DROPPED
            else -> DropResult.NO_DROP
        }
    }

    /**
     * Synchronized so two callers cannot both pass the time check and send.
     */
    @Synchronized
    fun sendTelemetry(statusCode: Int, latency: Int, startTime: Long, endTime: Long) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val lastCallTime = tertiary as AtomicLong
        // skipped while the last call is less than 30 minutes old
        if (lastCallTime.get() == -1L || elapsedRealtime - lastCallTime.get() > 1800000L) {
            (secondary as TelemetryUploader)
                .log(TelemetryData(0, Arrays.asList(MethodInvocation(36301, statusCode, 0, startTime, endTime, null, null, 0, latency))))
                .d(SuccessCallback(5, elapsedRealtime, this))
        }
    }
}
