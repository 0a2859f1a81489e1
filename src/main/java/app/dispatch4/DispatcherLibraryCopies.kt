// Copies of library internals that no code of the program calls, moved out of Dispatcher; left out of the build.
// Moved unchanged from app/dispatch4/Dispatcher.kt (class app.dispatch4.Dispatcher, W6, session 6): formatLog,
// getLibraryFile and loadRealmLibrary (ReLinker loading librealm-jni), the kind 27 constructor, onResponse with the
// (first, serializable, second, kind) constructor its fallback reads, and sendTelemetry (Firebase measurement upload
// status / Play services telemetry), encodeTo (Firebase encoders' proto encoding), the kind 22 constructor and
// getOutputSizes (CameraX StreamConfigurationMapCompat output sizes with the excluded-sizes quirk), the kind 3
// constructor, linkOutputEdge, refresh and transform (CameraX SurfaceProcessorNode), the kind 10 constructor (WorkManager
// queue). No file in the tree constructs app.dispatch4.Dispatcher, so nothing reaches these; the real libraries do this
// work. The class header was:
// class Dispatcher : InstanceSource<Any>, NetworkResponseListener, TelemetrySink {

package app.dispatch4

// Imports these lines used in Dispatcher.kt:
import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.util.Size
import androidx.camera.camera2.internal.compat.quirk.ExcludedSupportedSizesQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import androidx.camera.core.ProcessingException
import androidx.fragment.app.d_2
import callbacks.SuccessCallback
import camera.MainExecutors
import camera.TransformSettings
import camera2.ConfigMapWrapper
import cameras.CameraHandle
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
import core.ValuePair
import app.serialization.Encoder
import encoding.ObjectValueEncoder
import exclusions.ExcludedSizesContainer
import files.LibraryFileFilter
import futures.FutureCallbackRunner
import futures.FutureUtils
import listeners.OutputCloser
import measurement.MeasurementFlags
import measurement.MeasurementRuntime
import measurement.UploadScheduler
import measurement.UploadStatus
import measurement.UploadWorker
import outputs.OutputConfig
import processing.ConsumerLink
import processing.FrameProcessor
import processing.ProcessingEdge
import processing.ProcessingInput
import processing.ProcessingOutput
import protobuf.ProtoEncoderContext
import quirks.DeviceQuirkRegistry
import relinking.ApkLibraryExtractor
import sessions.EdgeLinkCallback
import sizes.OutputSizeCorrector
import tasks.ReleaseTask
import telemetry.TelemetryUploader
import threads.ThreadChecks as ThreadUtils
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
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

        @JvmStatic
        fun formatLog(format: String, vararg args: Any?) {
            // Locale.US keeps digits and separators the same on every device locale.
            String.format(Locale.US, format, *args)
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

    constructor(context: Context, runtime: MeasurementRuntime) {
        this.kind = 27
        // -1 means no telemetry has been sent yet, which sendTelemetry treats as "send now".
        this.tertiary = AtomicLong(-1L)
        val options = com.google.android.gms.common.internal.k("measurement:api")
        this.secondary = TelemetryUploader(context, null, TelemetryUploader.API, options, g_2.c)
        this.primary = runtime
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

    constructor(camera: CameraHandle, processor: FrameProcessor) {
        this.kind = 3
        this.secondary = camera
        this.primary = processor
    }

    constructor(queue: WorkQueue, cache: WorkCache, listener: WorkListener) {
        this.kind = 10
        this.tertiary = queue
        this.secondary = cache
        this.primary = listener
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
