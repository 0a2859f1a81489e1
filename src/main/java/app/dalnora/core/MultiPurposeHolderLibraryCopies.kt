// Copies of library internals that no code of the program calls, moved out of MultiPurposeHolder; left out of the build.
// Moved unchanged from app/dalnora/core/MultiPurposeHolder.kt (members and `when` branches of class MultiPurposeHolder):
// CameraX C2CameraCaptureResult (kinds 17/18: CaptureResultView members), CameraX DualSurfaceProcessorNode and Firebase
// measurement trigger-URI registration (onSuccess/onFailure/saveTriggerUri), Ktor HttpStatement (kind 15),
// Compose text undo manager (kind 11: flush/record), Glide SafeKeyGenerator (kind 26), file lock (kind 8),
// grid cell toString (kind 20), Compose modifier-node pending request (clearPending).

import android.hardware.camera2.CaptureResult
import android.os.Bundle
import androidx.camera.core.ProcessingException
import androidx.compose.runtime.snapshots.Snapshot
import cache.HexChars
import cache.MemoryCache
import camera.CaptureSession
import camera.WhiteBalance
import capture.AeState
import capture.AfState
import capture.AwbState
import capture.CaptureResultView
import camera.CaptureTags
import client.Client
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.measurement.internal.zzoh
import digest.DigestHolder
import digest.DigestHolderFactory
import errors.Cancellations
import exif.ExifBuilder
import focus.PendingRequest
import futures.ResultCallback
import grid.Cell
import grid.Grid
import http.Call
import response.Response
import httpcall.SavedCalls
import app.image.options.CacheKey
import measurement.MeasurementFlags
import measurement.MeasurementHost
import measurement.MeasurementLog
import measurement.RetryTask
import measurement.TriggerUriRegistrar
import node.ModifierNode
import pool.ObjectPool
import pool.Pools
import processing.OutputSpec
import processing.SurfaceOutput
import processing.SurfaceProcessor
import request.RequestBuilder
import undo.DeletionDirection
import undo.EditOperation
import undo.EditType
import undo.UndoHistory
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.job
import java.io.File
import java.io.FileOutputStream
import java.nio.BufferUnderflowException
import java.nio.channels.FileChannel
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

    override fun getTimestamp(): Long {
        // -1 when the result carries no sensor timestamp.
        val timestamp = (secondary as CaptureResult).get(CaptureResult.SENSOR_TIMESTAMP) ?: return -1L
        return timestamp
    }

    override fun onSuccess(result: Any?) {
        when (type) {
            6 -> {
                val output = result as SurfaceOutput
                try {
                    ((secondary as androidx.lifecycle.j1_2).Y as SurfaceProcessor).onOutputSurface(output)
                } catch (e: ProcessingException) {
                    g4_2.B("DualSurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e)
                }
            }
            else -> {
                val registrar = secondary as TriggerUriRegistrar
                registrar.checkOnWorkerThread()
                // Stores the timestamp before the next registration starts; the delay reset means
                // a later failure backs off from 1 second again.
                saveTriggerUri()
                registrar.registering = false
                registrar.retryDelaySeconds = 1
                val log = (registrar.host as MeasurementHost).log
                MeasurementHost.checkInitialized(log)
                log.verbose.logValue((primary as zzoh).zza, "Successfully registered trigger URI")
                registrar.registerNext()
            }
        }
    }

    override fun getTagBundle(): CaptureTags {
        return primary as CaptureTags
    }

    override fun getFlashState(): Int {
        // A missing flash state maps to 1, the same as an undefined one. Camera2 unavailable and
        // charging share one result, and fired and partial share another.
        val state = (secondary as CaptureResult).get(CaptureResult.FLASH_STATE) ?: return 1
        return when (state) {
            0, 1 -> 2
            2 -> 3
            3, 4 -> 4
            else -> {
                g4_2.A("C2CameraCaptureResult", "Undefined flash state: $state")
                1
            }
        }
    }

    override fun populateExif(builder: ExifBuilder) {
        val attributes = builder.attributes
        val result = secondary as CaptureResult
        // Tags from the default implementation are written first and may be overwritten by the
        // values below.
        super<CaptureResultView>.populateExif(builder)
        // A failed orientation read is only logged; the remaining tags are still written.
        try {
            val orientation = result.get(CaptureResult.JPEG_ORIENTATION)
            if (orientation != null) {
                builder.setOrientation(orientation)
            }
        } catch (e: BufferUnderflowException) {
            g4_2.q0("C2CameraCaptureResult", "Failed to get JPEG orientation.")
        }
        val exposureTime = result.get(CaptureResult.SENSOR_EXPOSURE_TIME)
        if (exposureTime != null) {
            builder.setAttribute(
                "ExposureTime",
                (exposureTime.toDouble() / TimeUnit.SECONDS.toNanos(1L)).toString(),
                attributes
            )
        }
        val aperture = result.get(CaptureResult.LENS_APERTURE)
        if (aperture != null) {
            builder.setAttribute("FNumber", aperture.toString(), attributes)
        }
        val sensitivity = result.get(CaptureResult.SENSOR_SENSITIVITY)
        if (sensitivity != null) {
            val boost = result.get(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST)
            // The boost is a percentage, where 100 means no boost. The factor is truncated to a
            // whole number: sensitivity 400 with boost 200 gives 800, with boost 150 gives 400.
            val iso = if (boost != null) sensitivity * (boost / 100.0f).toInt() else sensitivity
            builder.setAttribute("SensitivityType", 3.toString(), attributes)
            // The value is capped at 65535, the largest unsigned 16-bit value.
            builder.setAttribute("PhotographicSensitivity", minOf(65535, iso).toString(), attributes)
        }
        val focalLength = result.get(CaptureResult.LENS_FOCAL_LENGTH)
        if (focalLength != null) {
            // Written as a rational with denominator 1000. Example: 4.25 mm becomes "4250/1000".
            builder.setAttribute("FocalLength", "${(focalLength * 1000.0f).toLong()}/1000", attributes)
        }
        val awbMode = result.get(CaptureResult.CONTROL_AWB_MODE)
        if (awbMode != null) {
            // AWB mode 0 (off) and every other mode are passed as different values. Only ordinals
            // 0 and 1 are written; any other ordinal writes null.
            val whiteBalance = WhiteBalance.toExifOrdinal(if (awbMode == 0) 2 else 1)
            builder.setAttribute(
                "WhiteBalance",
                when (whiteBalance) {
                    0 -> 0.toString()
                    1 -> 1.toString()
                    else -> null
                },
                attributes
            )
        }
    }

    suspend fun releaseResponse(response: Response) {
        val job = response.context().job as CompletableJob
        // The job is completed before the body is discarded, then joined, so this returns only
        // after the response's work has finished.
        job.complete()
        // A saved response keeps its body; only an unsaved one is drained.
        if (!SavedCalls.isSaved(response)) {
            try {
                io.ktor.utils.io.j0.a(response.body())
            } catch (e: Throwable) {
            }
        }
        job.join()
    }

    suspend fun fetchResponse(): Response {
        try {
            val builder = RequestBuilder()
            val template = primary as RequestBuilder
            builder.executionContext = template.executionContext
            builder.takeFrom(template)
            val client = secondary as Client
            val call = client.execute(builder) as Call
            // The saved copy is returned, while the live response is released before returning.
            val savedResponse = (com.bumptech.glide.c_2.B(call) as Call).response()
            releaseResponse(call.response())
            return savedResponse
        } catch (e: CancellationException) {
            // Cancellation is rethrown in unwrapped form rather than as the wrapping exception.
            throw Cancellations.unwrap(e)
        }
    }

    fun flush() {
        val staging = secondary as androidx.compose.runtime.a1_2
        // Read without snapshot observation so the caller does not subscribe to changes of the
        // staged value.
        val value = Snapshot.withoutReadObservation { staging.value as EditOperation? }
        if (value != null) {
            val history = primary as UndoHistory
            val undoStack = history.undoStack
            val redoStack = history.redoStack
            // A new committed edit makes every redo entry invalid.
            redoStack.clear()
            // Trims the oldest entries so that, after the add below, both stacks together hold at
            // most capacity entries. Example: capacity 3 with 3 undo entries drops one, then adds,
            // leaving 3.
            while (undoStack.size + redoStack.size > history.capacity - 1) {
                undoStack.removeFirst()
            }
            undoStack.add(value)
        }
        // The staging slot is cleared even when nothing was staged.
        staging.value = null
    }

    override fun getAwbState(): AwbState {
        val state = (secondary as CaptureResult).get(CaptureResult.CONTROL_AWB_STATE) ?: return AwbState.UNKNOWN
        return when (state) {
            0 -> AwbState.INACTIVE
            1 -> AwbState.METERING
            2 -> AwbState.CONVERGED
            3 -> AwbState.LOCKED
            else -> {
                g4_2.A("C2CameraCaptureResult", "Undefined awb state: $state")
                AwbState.UNKNOWN
            }
        }
    }

    fun safeKey(key: CacheKey): String {
        val cache = primary as MemoryCache
        // Only the cache lookup and store hold the cache lock; the digest is computed outside it,
        // so concurrent callers may compute the same key twice and store equal values.
        var safeKey = synchronized(cache) {
            cache.get(key) as String?
        }
        if (safeKey == null) {
            val pool = secondary as ObjectPool
            val holder = pool.acquire() as DigestHolder
            safeKey = try {
                key.updateDigest(holder.messageDigest)
                val bytes = holder.messageDigest.digest()
                val buffer = HexChars.buffer
                // The shared hex buffer is guarded by its own lock, and String(buffer) copies it
                // before the lock is released. The buffer must be at least twice the digest
                // length.
                synchronized(buffer) {
                    for (i in bytes.indices) {
                        val b = bytes[i]
                        val index = i * 2
                        val digits = HexChars.digits
                        // Each byte becomes two characters, high nibble first. Example: byte 0xA7
                        // selects digits[10] then digits[7].
                        buffer[index] = digits[(b.toInt() and 0xff) ushr 4]
                        buffer[index + 1] = digits[b.toInt() and 0xf]
                    }
                    String(buffer)
                }
            } finally {
                // The digest holder goes back to the pool even if hashing throws.
                pool.release(holder)
            }
        }
        synchronized(cache) {
            cache.put(key, safeKey)
            return safeKey
        }
    }

    override fun onFailure(throwable: Throwable) {
        when (type) {
            6 -> {
                val targets = (primary as OutputSpec).targets
                // Cancellation for target 2 is logged with a short message and no throwable; every
                // other failure is logged with the throwable.
                if (targets == 2 && throwable is CancellationException) {
                    g4_2.x("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    g4_2.r0(
                        "DualSurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + x3_2.u(targets),
                        throwable
                    )
                }
            }
            else -> {
                val trigger = primary as zzoh
                val registrar = secondary as TriggerUriRegistrar
                registrar.checkOnWorkerThread()
                registrar.registering = false
                val host = registrar.host as MeasurementHost
                val config = host.config
                val log = host.log
                // 1: retriable, 2: retry with growing delay, 3: drop
                var errorKind = 2
                // With the classification flag off, or with a null message, every failure stays
                // kind 2.
                if (config.isEnabled(null, MeasurementFlags.CLASSIFY_TRIGGER_ERRORS)) {
                    val message = throwable.message
                    // Reset on each classified failure; it becomes true only for a retriable error
                    // whose message contains "Background".
                    registrar.backgroundRestricted = false
                    if (message != null) {
                        if (throwable is IllegalStateException || message.contains("garbage collected")
                            || throwable.javaClass.simpleName == "ServiceUnavailableException"
                        ) {
                            if (message.contains("Background")) {
                                registrar.backgroundRestricted = true
                            }
                            errorKind = 1
                        } else if (throwable is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                            errorKind = 3
                        }
                    }
                }
                when (errorKind) {
                    1 -> {
                        MeasurementHost.checkInitialized(log)
                        log.warn.logPair(
                            "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable",
                            MeasurementLog.safeValue(host.identity().appId()),
                            MeasurementLog.safeValue(throwable.toString())
                        )
                        // A retriable error requeues the trigger and restarts the backoff at 1
                        // second without scheduling a retry here.
                        registrar.retryDelaySeconds = 1
                        registrar.pendingTriggers().add(trigger)
                    }
                    2 -> {
                        registrar.pendingTriggers().add(trigger)
                        // Once the delay exceeds the configured maximum, it resets to 1 and the
                        // trigger is only requeued, not scheduled.
                        if (registrar.retryDelaySeconds > (MeasurementFlags.MAX_TRIGGER_RETRY_DELAY.get(null) as Int)) {
                            registrar.retryDelaySeconds = 1
                            MeasurementHost.checkInitialized(log)
                            log.warn.logPair(
                                "registerTriggerAsync failed. May try later. App ID, throwable",
                                MeasurementLog.safeValue(host.identity().appId()),
                                MeasurementLog.safeValue(throwable.toString())
                            )
                        } else {
                            MeasurementHost.checkInitialized(log)
                            log.warn.logTriple(
                                "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                                MeasurementLog.safeValue(host.identity().appId()),
                                MeasurementLog.safeValue(registrar.retryDelaySeconds.toString()),
                                MeasurementLog.safeValue(throwable.toString())
                            )
                            // Backoff doubles after each scheduled retry: 1, 2, 4, 8 seconds,
                            // until the maximum is passed.
                            val delaySeconds = registrar.retryDelaySeconds
                            if (registrar.retryTask == null) {
                                // The retry task is created once and reused for later failures.
                                registrar.retryTask = RetryTask(registrar, host, 1)
                            }
                            registrar.retryTask.schedule(delaySeconds * 1000L)
                            val current = registrar.retryDelaySeconds
                            registrar.retryDelaySeconds = current + current
                        }
                    }
                    else -> {
                        MeasurementHost.checkInitialized(log)
                        log.error.logPair(
                            "registerTriggerAsync failed. Dropping URI. App ID, Throwable",
                            MeasurementLog.safeValue(host.identity().appId()),
                            throwable
                        )
                        // A dropped trigger still has its timestamp saved, as on success, and the
                        // queue moves on to the next one.
                        saveTriggerUri()
                        registrar.retryDelaySeconds = 1
                        registrar.registerNext()
                    }
                }
            }
        }
    }

    override fun getAeState(): AeState {
        val state = (secondary as CaptureResult).get(CaptureResult.CONTROL_AE_STATE) ?: return AeState.UNKNOWN
        return when (state) {
            0 -> AeState.INACTIVE
            // Camera2 precapture (5) is reported as searching.
            1, 5 -> AeState.SEARCHING
            2 -> AeState.CONVERGED
            3 -> AeState.LOCKED
            4 -> AeState.FLASH_REQUIRED
            else -> {
                g4_2.A("C2CameraCaptureResult", "Undefined ae state: $state")
                AeState.UNKNOWN
            }
        }
    }

    override fun getCaptureResult(): CaptureResult {
        return secondary as CaptureResult
    }

    override fun getAfState(): AfState {
        val state = (secondary as CaptureResult).get(CaptureResult.CONTROL_AF_STATE) ?: return AfState.UNKNOWN
        return when (state) {
            0 -> AfState.INACTIVE
            // Passive scan (1) and active scan (3) both report as scanning.
            1, 3 -> AfState.SCANNING
            2 -> AfState.PASSIVE_FOCUSED
            4 -> AfState.LOCKED_FOCUSED
            5 -> AfState.LOCKED_NOT_FOCUSED
            6 -> AfState.PASSIVE_NOT_FOCUSED
            else -> {
                g4_2.A("C2CameraCaptureResult", "Undefined af state: $state")
                AfState.UNKNOWN
            }
        }
    }

    @Throws(IOException::class)
    fun lockFile() {
        val pathToLockFile = primary as String
        // Does nothing once a channel is held. The lock lasts as long as that channel stays open.
        if (secondary as FileChannel? == null) {
            try {
                val file = File(pathToLockFile)
                file.parentFile?.mkdirs()
                val channel = FileOutputStream(file).channel
                secondary = channel
                channel?.lock()
            } catch (throwable: Throwable) {
                (secondary as FileChannel?)?.close()
                secondary = null
                throw IllegalStateException("Unable to lock file: '$pathToLockFile'.", throwable)
            }
        }
    }

    fun record(operation: EditOperation) {
        val staging = secondary as androidx.compose.runtime.a1_2
        val postText = operation.postText
        val value = Snapshot.withoutReadObservation { staging.value as EditOperation? }
        if (value == null) {
            staging.value = operation
            return
        }
        val previousPreText = value.preText
        val previousPostText = value.postText
        val previousIndex = value.index
        val editType = value.type
        val merged: EditOperation?
        if (value.canMerge) {
            val preText = operation.preText
            val index = operation.index
            if (operation.canMerge) {
                val time = operation.timeInMillis
                val previousTime = value.timeInMillis
                // Only edits of the same kind, typed close together and not across line breaks are merged.
                if (time >= previousTime && time - previousTime < 5000 && previousPostText != "\n"
                    && previousPostText != "\r\n" && postText != "\n"
                    && postText != "\r\n" && editType == operation.type
                ) {
                    // Consecutive inserts merge only when the new text starts exactly where the
                    // staged text ends. Example: "ab" staged at index 3 and "c" typed at index 5
                    // give one insert of "abc" at index 3.
                    if (editType == EditType.Insert && previousPostText.length + previousIndex == index) {
                        merged = EditOperation(
                            value.index, "", previousPostText + postText,
                            value.preSelection, operation.postSelection, value.timeInMillis
                        )
                    } else if (editType == EditType.Delete && value.deletionDirection() == operation.deletionDirection()
                        && (value.deletionDirection() == DeletionDirection.Start
                                || value.deletionDirection() == DeletionDirection.End)
                    ) {
                        // Backspace case: the new deletion ends where the staged one began.
                        // Example: staged deletion at index 5 and one character removed at index 4
                        // merge into a deletion at 4, with the new text placed before the old.
                        if (previousIndex == preText.length + index) {
                            merged = EditOperation(
                                operation.index, preText + previousPreText, "",
                                value.preSelection, operation.postSelection, value.timeInMillis
                            )
                        } else {
                            // Forward-delete case: both deletions start at the same index, so the
                            // new text is appended after the staged text.
                            val startIndex = value.index
                            merged = if (startIndex == index) {
                                EditOperation(
                                    startIndex, previousPreText + preText, "",
                                    value.preSelection, operation.postSelection, value.timeInMillis
                                )
                            } else {
                                null
                            }
                        }
                    } else {
                        merged = null
                    }
                } else {
                    merged = null
                }
            } else {
                merged = null
            }
        } else {
            merged = null
        }
        if (merged != null) {
            staging.value = merged
            return
        }
        // An edit that cannot merge commits the staged one to the undo stack first, so the new
        // edit always starts a fresh group.
        flush()
        staging.value = operation
    }

            15 -> "HttpStatement[" + (primary as RequestBuilder).url + "]"
            20 -> {
                val cell = primary as Cell?
                var text = "[ "
                if (cell != null) {
                    for (i in 0 until 9) {
                        text = StringBuilder(text).append((primary as Cell).values[i]).append(" ").toString()
                    }
                }
                StringBuilder(text).append("] ").append(primary as Cell?).toString()
            }

    fun clearPending() {
        // Invalidation happens only when a request was actually pending.
        if (secondary as PendingRequest? != null) {
            secondary = null
            (primary as ModifierNode).invalidate(true)
        }
    }

    fun saveTriggerUri() {
        val host = (secondary as TriggerUriRegistrar).host as MeasurementHost
        val storage = host.storage
        MeasurementHost.checkReady(storage)
        val timestamps = storage.triggerUriTimestamps()
        val trigger = primary as zzoh
        // Replaces any earlier timestamp stored under the same key.
        timestamps.put(trigger.zzc, trigger.zzb)
        val currentStorage = host.storage
        MeasurementHost.checkReady(currentStorage)
        // The whole map is stored as two parallel arrays; index i of both refers to the same
        // entry.
        val sources = IntArray(timestamps.size())
        val times = LongArray(timestamps.size())
        for (i in 0 until timestamps.size()) {
            sources[i] = timestamps.keyAt(i)
            times[i] = timestamps.valueAt(i) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", sources)
        bundle.putLongArray("uriTimestamps", times)
        currentStorage.triggerUriStore.store(bundle)
    }

    constructor(type: Int) {
        this.type = type
        when (type) {
            26 -> {
                // Cache capacity 1000 and at most 10 pooled digest holders for safe keys.
                primary = MemoryCache(1000L)
                secondary = Pools.synchronizedPool(10, DigestHolderFactory(19))
            }
            else -> {}
        }
    }

    constructor(path: String) {
        type = 8
        // The lock file sits beside the given path with ".lck" appended.
        primary = path + ".lck"
    }

    constructor(grid: Grid) {
        type = 20
        secondary = grid
    }

    constructor(operation: EditOperation, history: UndoHistory) {
        type = 11
        primary = history
        secondary = androidx.compose.runtime.t_2.C(operation)
    }

    constructor(result: CaptureResult) : this(17, CaptureTags.EMPTY, result)

    constructor(session: CaptureSession) {
        type = 18
        secondary = session
        primary = null
    }
