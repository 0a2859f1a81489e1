package app.dispatch3

import android.content.IntentFilter
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageWriter
import android.os.Handler
import android.util.ArrayMap
import android.util.Log
import android.util.LongSparseArray
import android.view.Surface
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import app.dalnora.actions.ProductReporter
import app.dalnora.connect.ExistingDalnoraIdentifier
import app.dalnora.core.DispatchHolder
import app.connection.DiskCacheWrapper
import app.coroutines.FlingController
import app.data.connection.SessionProvider
import app.ble.connection.BleDalnora
import app.ble.connection.DisconnectHandler
import app.ble.connection.PairingParams
import app.ble.connection.ReconnectRunnable
import app.camera.core.CameraCallback
import app.camera.core.LayoutRequest
import app.camera.core.TextLayoutHolder
import app.camera.core.UseCaseEntry
import app.firmware.FirmwareUpgrader
import app.flow.FlowEmitter
import app.flow5.SuspendTask
import app.font.LifecycleActivity
import app.lifecycle3.ScheduledTaskManager
import app.logging.DalnoraUiHelpers
import app.quirks.UiHelpers
import app.util2.CameraEntry
import app.util2.CameraResource
import app.util2.IntrinsicsUtils
import app.util2.ResultWrapper
import app.util7.DalnoraTask
import app.util7.ListenerEntry
import app.util7.ListenerRegistry
import app.work.WorkToken
import camera.CameraCaptureHolder
import camera.CameraUseCaseManager
import camera.CaptureListenerKey
import com.google.android.play.core.appupdate.Diagnostics
import dialogs.FindHubClient
import dialogs.RingDeviceNotificationPresenter
import androidx.compose.foundation.text.input.TextFieldState
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layout.DispatchHandler
import net.dalnora.ble.scanner.ScanFailedException
import threading.ThreadUtils

/** Runs one of several small tasks, chosen by [taskId], on the two given arguments. */
class TaskRunner(val taskId: Int, val arg0: Any?, val arg1: Any?) : Runnable {
    /**
     * Picks a branch by taskId and casts arg0 and arg1 to the types that branch expects. A
     * mismatched pair throws ClassCastException. Any id not listed, including negative ones, falls
     * through to the final branch.
     */
    override fun run() {
        val i = taskId
        // Shared loop index for branches 14 and 23. Each run executes only one branch, so it
        // always starts from 0 there.
        var i1 = 0
        when (i) {
            0 -> {
                val holder = arg0 as PreviewHolder
                val config = arg1 as IntrinsicsUtils
                holder.frameCount++
                val surfaceConfig = holder.surfaceConfig
                // The flag is set before the thread check, so it is already true even if
                // checkThread throws.
                ThreadUtils.setFlag(surfaceConfig.flag as AtomicBoolean, true)
                ThreadUtils.checkThread(surfaceConfig.thread as Thread)
                val textureId = surfaceConfig.textureId
                val texture = SurfaceTexture(textureId)
                val size = config.size
                // The buffer size is set before the Surface wraps the texture, so producers get
                // the configured size, for example 1920x1080, instead of a default.
                texture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(texture)
                val executor = holder.executor
                config.prepare(executor, DispatchingCallback(1, holder, config))
                config.bind(surface, executor, EvroTraFinishEvent(holder, config, texture, surface))
                // The frame listener is attached only after prepare and bind. Frame callbacks then
                // arrive on holder.handler.
                texture.setOnFrameAvailableListener(holder, holder.handler)
                return
            }
            1 -> {
                val authState = arg0 as AuthState
                ((arg1 as AtomicReference<*>).get() as pool.ResultConsumer).accept(ResultWrapper(authState))
                return
            }
            2 -> {
                val runnable = arg0 as Runnable
                val token = arg1 as WorkToken
                // The finally block releases the token whether run() returns or throws.
                try {
                    runnable.run()
                } finally {
                    token.release()
                }
                return
            }
            3 -> {
                val target = arg0 as preview.PreviewTarget
                val config = arg1 as IntrinsicsUtils
                target.frameCount++
                val previewConfig = target.config
                val isFront = config.front
                val size = config.size
                ThreadUtils.setFlag(previewConfig.flag as AtomicBoolean, true)
                ThreadUtils.checkThread(previewConfig.thread as Thread)
                // Front and back previews use separate texture ids from the same config.
                val id = if (isFront) previewConfig.frontTextureId else previewConfig.backTextureId
                val texture = SurfaceTexture(id)
                texture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(texture)
                config.bind(surface, target.executor, preview.PreviewFrameListener(target, texture, surface))
                // Only the back texture gets a frame listener. The front texture is only stored on
                // the target.
                if (isFront) {
                    target.frontTexture = texture
                } else {
                    target.backTexture = texture
                    texture.setOnFrameAvailableListener(target, target.handler)
                }
                return
            }
            4 -> {
                val target = arg0 as preview.PreviewTarget
                val authState = arg1 as AuthState
                val surface = authState.requestSurface(target.executor, surfacerequest.SurfaceRequestCallback(2, target, authState))
                target.config.setSurface(surface)
                // Each surface is recorded under the request that produced it.
                target.surfaces.put(authState, surface)
                return
            }
            5 -> {
                val registry = arg0 as ListenerRegistry
                val emitter = arg1 as FlowEmitter
                // The entries are dispatched while registry.lock is held, so the list cannot
                // change between reading its size and reaching the last entry.
                synchronized(registry.lock) {
                    val entries = registry.entries
                    val size = entries.size
                    var i2 = 0
                    while (i2 < size) {
                        val o = entries[i2]
                        i2++
                        (o as ListenerEntry).dispatch(emitter, false)
                    }
                }
                return
            }
            6 -> {
                LifecycleActivity.handle(arg0 as auth.AuthError, arg1 as LongSparseArray<*>)
                return
            }
            7 -> {
                val cache = arg0 as DiskCacheWrapper
                val task = arg1 as DalnoraTask
                (cache.directory as DispatchHandler).stopWork(task, 3)
                return
            }
            8 -> {
                val host = arg0 as camera.CameraHost
                val callback = arg1 as CameraCallback
                val registry = host.callbacks
                (registry.listeners as HashSet<Any?>).remove(callback)
                (registry.tracking as ArrayMap<Any?, Any?>).remove(callback)
                return
            }
            9 -> {
                val tracker = arg0 as camera.CaptureTracker
                val result = arg1 as TotalCaptureResult
                // Matches are collected first and removed afterwards. Removing from the HashSet
                // while iterating it would throw ConcurrentModificationException.
                val matched = HashSet<camera.CaptureFilter>()
                val filters = tracker.filters as HashSet<camera.CaptureFilter>
                for (filter in filters) {
                    if (filter.matches(result)) {
                        matched.add(filter)
                    }
                }
                if (!matched.isEmpty()) {
                    filters.removeAll(matched)
                }
                return
            }
            10 -> {
                val surface = arg0 as Surface
                val texture = arg1 as SurfaceTexture
                // The Surface is released before the SurfaceTexture it wraps.
                surface.release()
                texture.release()
                return
            }
            11 -> {
                val manager = arg0 as CameraUseCaseManager
                val useCase = arg1 as String
                manager.logMessage("Use case $useCase INACTIVE", null)
                val useCases = manager.state.useCases as LinkedHashMap<Any?, Any?>
                // An inactive entry stays in the map only if it is pinned. updateBindings runs
                // even when the use case was never registered.
                if (useCases.containsKey(useCase)) {
                    val entry = useCases.get(useCase) as UseCaseEntry
                    entry.active = false
                    if (!entry.pinned) {
                        useCases.remove(useCase)
                    }
                }
                manager.updateBindings()
                return
            }
            12 -> {
                (arg0 as TextLayoutHolder).bind(arg1 as LayoutRequest)
                return
            }
            13 -> {
                val host = arg0 as camera.CameraHost
                val key = arg1 as CaptureListenerKey
                (host.listeners.keys as HashSet<Any?>).remove(key)
                return
            }
            14 -> {
                val controller = arg0 as FlingController
                val callback = arg1 as results.CameraListCallback
                try {
                    val ids = (controller.cameraManager as cameracompat.CameraManagerWrapper).cameraIdList()
                    val length = ids.size
                    // Each camera id becomes its own entry holding a one-element list. Ids ["0",
                    // "1"] give two entries: ["0"] and ["1"].
                    val list = ArrayList<CameraEntry>(length)
                    val length1 = ids.size
                    while (i1 < length1) {
                        val ss1 = arrayOfNulls<String>(1)
                        ss1[0] = ids[i1]
                        val list1 = UiHelpers.arrayListOfVarargs(ss1)
                        list.add(CameraEntry(list1, null))
                        i1++
                    }
                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: ${list.joinToString()}")
                    // The controller's list is updated before the callback fires, on success and
                    // on failure. On failure the list is null and the error is wrapped in
                    // CameraUnavailableException.
                    controller.updateCameraList(list, null)
                    callback.onResult(list)
                } catch (e: CameraAccessExceptionCompat) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", e)
                    val unavailable = CameraUnavailableException(e)
                    controller.updateCameraList(null, unavailable)
                    callback.onError(unavailable)
                }
                return
            }
            15 -> {
                (arg0 as CameraCaptureHolder).attach(arg1 as results.CameraListCallback)
                return
            }
            16 -> {
                val resource = arg0 as CameraResource
                val imageHolder = arg1 as imaging.ImageHolder
                resource.release()
                (imageHolder.closed as AtomicBoolean).set(false)
                val writer = imageHolder.writer as ImageWriter?
                writer?.close()
                return
            }
            17 -> {
                (arg0 as transfer.DataCallback).onFailure(arg1 as Exception)
                return
            }
            18 -> {
                (arg0 as transfer.DataCallback).onData(arg1 as ByteArray)
                return
            }
            19 -> {
                val iterable = arg0 as List<*>
                val state = arg1 as TextFieldState
                for (listener in iterable as Iterable<listeners.Listener>) {
                    listener.onTextChanged(state.text)
                }
                return
            }
            20 -> {
                val instance = arg0 as selection.SelectInstance
                val value = arg1 as selection.SelectValue
                // Unit is passed as the second argument to select.
                val scope = Unit
                (instance as selection.SelectClause).select(value, scope)
                return
            }
            21 -> {
                val manager = arg0 as ScheduledTaskManager
                val dalnora = arg1 as BleDalnora
                DalnoraUiHelpers.logDebug("uo.a", "Pair timeout called.")
                ((manager.timeoutCallback as ProductReporter).target as ScheduledTaskManager).completeTask(dalnora, 1)
                return
            }
            22 -> {
                val manager = arg0 as ScheduledTaskManager
                val e = arg1 as ScanFailedException
                val holder = manager.cacheHandler as DispatchHolder?
                if (holder != null) {
                    val hub = holder.secondary as FindHubClient
                    val wrapped = Exception("Scan failed", e)
                    (hub as RingDeviceNotificationPresenter).onError(wrapped)
                }
                return
            }
            23 -> {
                val manager = arg0 as ScheduledTaskManager
                val session = arg1 as SessionProvider
                if (manager.cacheHandler != null) {
                    val config = configmapping.DalnoraConfigMapper.toConfig(session)
                    val holder = manager.cacheHandler as DispatchHolder
                    val list = holder.primary as ArrayList<*>
                    val serialNumber: identifiers.SerialNumber? = config.serialNumber
                    val dalnoraId = config.dalnoraId
                    // Skip Chipolos that are already known by serial number or by id.
                    if (serialNumber != null && list.isNotEmpty()) {
                        val size = list.size
                        var i3 = 0
                        while (i3 < size) {
                            val o = list[i3]
                            i3++
                            if ((o as ExistingDalnoraIdentifier).serialNumber == serialNumber) {
                                return
                            }
                        }
                    }
                    if (dalnoraId != null && list.isNotEmpty()) {
                        val size = list.size
                        // i1 is still 0 here, because the serial number loop uses its own index.
                        while (i1 < size) {
                            val o = list[i1]
                            i1++
                            if ((o as ExistingDalnoraIdentifier).dalnoraId == dalnoraId) {
                                return
                            }
                        }
                    }
                    (holder.secondary as FindHubClient as RingDeviceNotificationPresenter).onDalnoraFound(config)
                }
                return
            }
            24 -> {
                val dalnora = arg0 as BleDalnora
                val params = arg1 as PairingParams
                // The bond id is recorded before the receiver registration is checked, so it is
                // set even when a receiver already exists.
                dalnora.pendingBondId = dalnora.config.bluetoothAddress
                // The receiver is registered at most once per dalnora. A second call logs an error
                // but still launches the pairing job below.
                if (dalnora.pairingRequestReceiver != null) {
                    DalnoraUiHelpers.logError("yw.i", "Pairing request receiver already registered.")
                } else {
                    dalnora.pairingRequestReceiver = androidx.appcompat.app.DispatchingBroadcastReceiver(dalnora, 7)
                    val filter = IntentFilter("android.bluetooth.device.action.PAIRING_REQUEST")
                    // Priority 999 lets this receiver get the ordered pairing broadcast ahead of
                    // receivers with lower priority.
                    filter.setPriority(999)
                    Diagnostics.log("BleDalnora -> pairingRequestFilter")
                    dalnora.context.registerReceiver(dalnora.pairingRequestReceiver, filter)
                }
                val holder = dalnora.stateHolder
                val callback = DispatchHolder(29, dalnora, params, false)
                // The launched job is stored in holder.buffer.
                holder.buffer = (holder.value as CoroutineScope).launch(block = SuspendTask(holder, callback, null, 10))
                return
            }
            25 -> {
                val buffer = arg0 as watchdog.ScanWatchdog
                val handler = arg1 as DisconnectHandler
                try {
                    val list = buffer.drain()
                    (buffer.handler as Handler).post(TaskRunner(26, handler, list))
                } finally {
                    // The finally block clears scheduled even if drain or post throws, so a later
                    // flush can be scheduled. It synchronizes on the buffer so the reset is not
                    // lost against a concurrent scheduler.
                    synchronized(buffer) {
                        buffer.isRunning = false
                    }
                }
                return
            }
            26 -> {
                val handler = arg0 as DisconnectHandler
                val list = arg1 as ArrayList<*>
                val controller = handler.controller
                val pending = controller.disconnectPendingAddresses
                val size = list.size
                var i2 = 0
                while (i2 < size) {
                    val o = list[i2]
                    i2++
                    val dalnora = o as BleDalnora
                    val config = dalnora.config
                    // The pending set dedupes by Bluetooth address. Each new address triggers one
                    // reconnect and one state action. A repeated address, whether in this list or
                    // from earlier, is skipped.
                    if (!pending.contains(config.bluetoothAddress)) {
                        DalnoraUiHelpers.logDebug("yw.n", "Found system connected Dalnora " + config.bluetoothAddress)
                        pending.add(config.bluetoothAddress)
                        controller.discoveryHandler.post(ReconnectRunnable(controller, dalnora, 1))
                        controller.dispatchStateAction(3)
                    }
                }
                return
            }
            27 -> {
                val handler = arg0 as DispatchHandler
                val upgrader = arg1 as FirmwareUpgrader
                // With no callback, the upgrade is ignored.
                val callback = handler.secondary as upgradecallbacks.ResultCallback?
                if (callback != null) {
                    callback.onUpgrade(upgrader)
                }
                return
            }
            else -> {
                // Every unlisted task id forwards arg1 unchanged as an event. It is ignored when
                // there is no callback.
                val handler = arg0 as DispatchHandler
                val value = arg1
                val callback = handler.secondary as upgradecallbacks.ResultCallback?
                if (callback != null) {
                    callback.onEvent(value)
                }
            }
        }
    }
}
