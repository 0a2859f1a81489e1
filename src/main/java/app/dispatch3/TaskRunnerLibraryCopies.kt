// Copies of library internals that no code of the program calls, moved out of TaskRunner; left out of the build.
// Moved unchanged from app/dispatch3/TaskRunner.kt (session 5, K14); no file constructs these kinds. Kinds 0, 3, 4, 10: CameraX
// surface processors (SurfaceTexture/Surface set-up and release); 8, 9, 13: Camera2 capture-callback sets; 11: Camera2CameraImpl
// use case INACTIVE; 14, 15: CameraX Camera2PresenceSrc; 16: CameraX ImageWriter release; 7: WorkManager stopWork runnable;
// 20: kotlinx.coroutines select clause. Kind 14 uses the loop index i1, whose lines moved to TaskRunnerUnbuiltKinds.kt.

package app.dispatch3

// Imports these lines use:
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageWriter
import android.util.ArrayMap
import android.util.Log
import android.view.Surface
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import app.connection.DiskCacheWrapper
import app.coroutines.FlingController
import app.camera.core.CameraCallback
import app.camera.core.UseCaseEntry
import app.quirks.UiHelpers
import app.util2.CameraEntry
import app.util2.CameraResource
import app.util2.IntrinsicsUtils
import app.util7.DalnoraTask
import camera.CameraCaptureHolder
import camera.CameraUseCaseManager
import camera.CaptureListenerKey
import java.util.concurrent.atomic.AtomicBoolean
import layout.DispatchHandler
import threading.ThreadUtils

// Branches of run() `when (i)`:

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

            20 -> {
                val instance = arg0 as selection.SelectInstance
                val value = arg1 as selection.SelectValue
                // Unit is passed as the second argument to select.
                val scope = Unit
                (instance as selection.SelectClause).select(value, scope)
                return
            }
