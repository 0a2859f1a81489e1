// Kinds of DispatchingCallback (s0/DispatchingCallback.kt) that no file in the build constructs, moved out unchanged so the
// sync's kind (the loadStateJSON Realm transaction, j) can build; left out of the build. They need camera classes
// (androidx.camera is not served: SurfaceProcessor, RendererConfig, CaptureHandler, camera.*), app.util2.FocusStateListener,
// app.activityresult.IntentLauncher, ns.SyncResultAction and the VelmeRix exceptions, which exist nowhere in the tree.
// The class declared FutureResolver, FocusStateListener, Continuation, AsyncFunction and BondingCallback for them.

package s0

import app.logging.ErrorLog
import app.logging.Logger2
import app.ble.callback.BondingCallback
import app.async.Continuation
import app.tasks.TaskDispatcher
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import androidx.camera.core.impl.DeferrableSurface
import androidx.datastore.preferences.protobuf.j1_2
import androidx.fragment.app.d_2
import app.util2.AppUtils
import androidx.compose.ui.focus.FocusState
import app.util2.FocusStateListener
import app.util2.MeteringAction
import app.util2.RendererConfig
import app.util2.SessionSurface
import app.util2.SurfaceSpec
import com.bumptech.glide.c_2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.z3_2
import dh.TimeoutResolver
import app.ui.func.WorkItem
import app.screens.ErrorCodes
import app.activityresult.IntentLauncher
import app.model.Article
import app.model.Attachment
import app.model.Customer
import app.model.DeviceShareRecord
import app.model.Frame
import app.model.Message2
import app.model.Options
import app.model.Settings2
import app.model.UploadJob
import app.mapping.EntityMapper
import app.mapping.ModelMapper
import app.mapping.RealmObjectMapper
import app.camera.core.CameraSurface
import app.camera.core.CaptureHandler
import app.camera.core.CaptureSettings
import io.realm.j0
import io.realm.k0_2
import io.runtime.velmerix.ble.exception.VelmeRixBluetoothDisabledException
import io.runtime.velmerix.ble.exception.VelmeRixDisconnectedException
import io.runtime.velmerix.ble.exception.VelmeRixInsufficientAuthenticationException
import io.runtime.velmerix.ble.exception.VelmeRixNotSupportedException
import io.runtime.velmerix.ble.exception.VelmeRixUnsupportedConfigurationException
import io.runtime.velmerix.exception.VelmeRixException
import io.runtime.velmerix.exception.VelmeRixTimeoutException
import app.model3.DeviceInfoDto
import app.model3.NetId
import app.model3.SettingsDto
import app.model3.ShareDto
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import jd.FallbackAction
import app.data.remote.ChildUpdate
import app.data.remote.Credentials
import app.data.remote.DeletedEntity
import app.data.remote.DeletedRecord
import app.data.remote.EntityIdentifiable
import app.data.remote.NetAppMessageChildrenOnly
import app.data.remote.NetChangeDeserializer
import app.data.remote.NetChangeWithChildrenDeserializer
import app.data.remote.NetColor
import app.data.remote.NetDeviceChildrenOnly
import app.data.remote.NetFace
import app.data.remote.NetShare
import app.data.remote.NetTrackerChildrenOnly
import app.data.remote.RecordIdentifiable
import app.data.remote.SyncCursor
import app.data.remote.SyncEntry
import app.data.remote.SyncRecord
import app.data.remote.UpdateOrNew
import app.data.remote.UpdateOrNewAlt
import app.concurrent.futures.AsyncFunction
import app.concurrent.futures.FailedFuture
import app.concurrent.futures.FutureUtils
import mo.SerializerModule
import app.sync4.Wrapper
import app.permissions.ui.SwitchAction
import ns.SyncResultAction
import app.lazy.EmptyResult
import org.json.JSONException
import org.json.JSONObject
import app.dalnora.ui.ResultFuture
import sync.SyncManager
import sync.SyncQueueProcessor
import s9.CancelFlagAction
import s9.DirectExecutor
import s9.GuardedTask
import t0.SurfaceEffectProcessor
import app.util7.SharedHelpers
import ty.JsonInstance
import u0.GlChecks
import u0.InputFormat
import u5.FutureCompleter
import u5.FutureResolver
import u5.FutureResult
import camera.CaptureSessionHolder
import camera.FocusController
import camera.ScreenFlashTask
import camera.SyncCaptureSession
import vl.ResultEmitter
import w0.PreviewPipeline
import wl.BleTransport

// Members of class DispatchingCallback:


    /**
     * kind 0 and 7 are the two "Init GlRenderer" branches of attachCompleter.
     */
    constructor(processor: SurfaceProcessor, config: RendererConfig) : this(0, processor, config)

    constructor(processor: SurfaceEffectProcessor, config: RendererConfig) : this(7, processor, config)

    override fun onBondStateChanged(
        device: BluetoothDevice,
        status: Int
    ) {
        val transport = this.first as BleTransport
        val emitter = this.second as ResultEmitter
        // Every status ends in exactly one onError call. Codes not listed here fall through to a
        // generic VelmeRixException built from ErrorCodes.describe.
        if (status == -100) {
            emitter.onError(VelmeRixBluetoothDisabledException())
        } else if (status == -9) {
            transport.log(6, "Android device failed to reply to PHY request, disable PHY LE 2M on the peripheral.")
            emitter.onError(VelmeRixUnsupportedConfigurationException())
        } else if (status == -7 || status == -4 || status == -1) {
            emitter.onError(VelmeRixDisconnectedException())
        } else if (status == -5) {
            emitter.onError(VelmeRixTimeoutException())
        } else if (status == -2) {
            emitter.onError(VelmeRixNotSupportedException())
        } else if (status == 5) {
            transport.log(6, "Unable to resume encryption, pairing removed from peer")
            emitter.onError(VelmeRixInsufficientAuthenticationException())
        } else {
            emitter.onError(VelmeRixException(ErrorCodes.describe(status)))
        }
    }

    fun dispatchResult(
        message: String?,
        code: Int,
        success: Boolean
    ) {
        // Only kind 3 expects a TaskDispatcher in second; every other kind treats second as a
        // List. Both results are run on the main thread.
        if (this.kind != 3) {
            val syncManager = this.first as SyncManager
            val list = this.second as List<*>
            val resultAction = SyncResultAction(list, syncManager, success, code, message)
            syncManager.runOnMainThread(resultAction)
        } else {
            val syncManager = this.first as SyncManager
            val taskDispatcher = this.second as TaskDispatcher
            val switchAction = SwitchAction(taskDispatcher, success, code, message)
            syncManager.runOnMainThread(switchAction)
        }
    }

    /**
     * kind 8 tears down a session, 10 starts a screen flash timeout, 12 checks the opened
     * surfaces, and any other kind takes a picture.
     */
    override fun apply(input: Any?): ResultFuture {
        if (this.kind != 8) {
            if (this.kind != 10) {
                if (this.kind != 12) {
                    val captureHandler = this.first as CaptureHandler
                    val arrayList = this.second as ArrayList<*>
                    val wrapper = captureHandler.listener as Wrapper
                    // Only the first CaptureSettings is read, so an empty list throws. If an
                    // option is absent, quality defaults to 100 and rotation to 0.
                    val jpegQuality: Int = Objects.requireNonNull<Int>(
                        (arrayList[0] as CaptureSettings).options.retrieveOption(CaptureSettings.JPEG_QUALITY, 100) as Int?
                    )
                    val rotation: Int = Objects.requireNonNull<Int>(
                        (arrayList[0] as CaptureSettings).options.retrieveOption(CaptureSettings.ROTATION, 0) as Int?
                    )
                    val processorRef = (wrapper.value as PreviewPipeline).processorRef
                    // Without a processor the caller gets a failed future, not an exception.
                    return if (processorRef != null) {
                        val processor = processorRef.value as SurfaceProcessor
                        FutureUtils.wrap(z3_2.S(SnapshotResolver(processor, jpegQuality, rotation)))
                    } else {
                        FailedFuture(
                            Exception(
                                "Failed to take picture: pipeline is not ready."
                            ),
                            1
                        )
                    }
                } else {
                    val session = this.first as SyncCaptureSession
                    val arrayList2 = this.second as ArrayList<*>
                    val list = input as List<*>
                    g4_2.x(
                        "SyncCaptureSessionBase",
                        "[" + session + "] getSurface done with results: " + list
                    )
                    // Any null result fails the whole open. The closed surface is looked up at the
                    // same index in arrayList2, so both lists must stay in the same order.
                    return if (list.isEmpty()) {
                        FailedFuture(
                            IllegalArgumentException(
                                "Unable to open capture session without surfaces"
                            ),
                            1
                        )
                    } else if (list.contains(null)) {
                        FailedFuture(
                            DeferrableSurface.SurfaceClosedException(
                                "Surface closed",
                                arrayList2[list.indexOf(null)] as CameraSurface
                            ),
                            1
                        )
                    } else FutureUtils.immediate(list)
                }
            } else {
                val flashTask = this.first as ScreenFlashTask
                val futureResult = this.second as FutureResult
                // 3 seconds, passed on as 3000 ms.
                val millis = TimeUnit.SECONDS.toMillis(3L)
                val scheduledExecutorService = flashTask.scheduler
                return z3_2.S(TimeoutResolver(futureResult, scheduledExecutorService, millis, 5))
            }
        } else {
            val sessionHolder = this.first as CaptureSessionHolder
            val surface: CameraSurface = this.second as SessionSurface
            // The holder is closed before the surface, and release runs last.
            sessionHolder.close()
            surface.close()
            return sessionHolder.release()
        }
    }

    /**
     * Only ApiException is acted on. Other status codes are dropped without logging, and any other
     * exception is logged.
     */
    override fun onFailure(exception: Exception) {
        val launcher = this.first as IntentLauncher?
        val activity = this.second as Activity?
        if (exception is ApiException) {
            val statusCode = exception.status.statusCode
            if (statusCode == 6) {
                try {
                    if (Logger2.isLoggable(3)) {
                        Logger2.log(
                            3,
                            "Location settings are not satisfied, but could be fixed by showing the dialog.",
                            exception
                        )
                    }
                    // If the exception can't be resolved, the ClassCastException is caught and
                    // logged. With a null launcher no dialog is shown.
                    val resolution = (exception as ResolvableApiException).resolution
                    val intentSender = resolution.intentSender
                    val intentSenderRequest = IntentSenderRequest(intentSender, null, 0, 0)
                    if (launcher != null) {
                        launcher.launch(intentSenderRequest)
                    }
                } catch (e2: IntentSender.SendIntentException) {
                    Logger2.log(6, null, e2)
                } catch (e3: ClassCastException) {
                    Logger2.log(6, null, e3)
                }
            } else if (statusCode == 8502) {
                // activity must be non-null for this status, or !! throws.
                activity!!.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
            }
        } else {
            Logger2.log(6, null, exception)
        }
    }

    /**
     * The returned string is a label for the completer. kind 5 returns EmptyResult instead.
     */
    override fun attachCompleter(completer: FutureCompleter): Any {
        if (this.kind != 0) {
            if (this.kind != 5) {
                if (this.kind != 7) {
                    if (this.kind != 9) {
                        val focusController = this.first as FocusController
                        val meteringAction = this.second as MeteringAction
                        focusController.executor.execute(
                            d_2(
                                focusController,
                                completer,
                                meteringAction,
                                24
                            )
                        )
                        return "startFocusAndMetering"
                    } else {
                        val flashTask = this.first as ScreenFlashTask
                        val atomicReference = this.second as AtomicReference<*>
                        AppUtils.mainExecutor().execute(
                            d_2(flashTask, atomicReference, completer, 23)
                        )
                        return "OnScreenFlashStart"
                    }
                } else {
                    val effectProcessor = this.first as SurfaceEffectProcessor
                    val config = this.second as RendererConfig
                    effectProcessor.executeSafely(d_2(effectProcessor, config, completer), FallbackAction(2))
                    return "Init GlRenderer"
                }
            } else {
                val executor = this.first as Executor
                val work = this.second as WorkItem
                // The cancellation listener and the task share this flag, so a cancel can reach
                // the task.
                val atomicBoolean = AtomicBoolean(false)
                completer.addCancellationListener(CancelFlagAction(atomicBoolean, 1), DirectExecutor.INSTANCE)
                executor.execute(
                    GuardedTask(atomicBoolean, completer, work, 1)
                )
                return EmptyResult.INSTANCE
            }
        } else {
            val processor = this.first as SurfaceProcessor
            val config = this.second as RendererConfig
            processor.executeSafely(d_2(processor, config, completer), FallbackAction(2))
            return "Init GlRenderer"
        }
    }

    override fun applyFocusState(state: FocusState) {
        val processor = this.first as SurfaceProcessor
        val surfaceSpec = this.second as SurfaceSpec
        // YUV input is chosen only when the range is high bit depth and the state has a transform.
        // Otherwise the default format is used.
        val format = if (surfaceSpec.range.isHighBitDepth() && state.hasTransform) {
            InputFormat.YUV
        } else {
            InputFormat.DEFAULT
        }
        val renderer = processor.glRenderer
        // The renderer must already be initialized, and this must run on its GL thread.
        GlChecks.checkInitialized(renderer.initialized as AtomicBoolean, true)
        val thread = renderer.glThread as Thread
        GlChecks.checkThread(thread)
        // The texture is rebound only when the format actually changes.
        if (renderer.inputFormat as InputFormat != format) {
            renderer.inputFormat = format
            renderer.bindTexture(renderer.externalTexture)
        }
    }

