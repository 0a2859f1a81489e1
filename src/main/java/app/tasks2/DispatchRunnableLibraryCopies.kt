// Copies of library internals that no code of the program calls, moved out of DispatchRunnable; left out of the build.
// Moved unchanged from app/tasks2/DispatchRunnable.kt (class DispatchRunnable): loadEmojiTypeface with task type 20
// (emoji2 FontRequestEmojiCompatConfig loader), and the branches of `when (this.taskType)` in run for task types 7
// (Compose text-input keyboard requests), 8 and 9 (Crashlytics user-metadata writers; CrashReportManager kind 7 they
// read is in CrashReportManagerLibraryCopies.kt), 10 (Firebase Messaging), 16 (CameraX tap-to-focus reset) and 19
// (spring-animation frame loop). Files construct app.tasks2.DispatchRunnable only with task types 11, 12, 13, 14, 15,
// 23 and 25; the real libraries do this work.

package app.tasks2

// Imports these lines use in DispatchRunnable.kt (those still used there stay there too):
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.lazy.layout.m1_2
import androidx.lifecycle.n0_2
import animation.AnimationScheduler
import animation.SpringAnimation
import buffers.FileBuffers
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.libraries.places.internal.ge0
import com.google.firebase.messaging.v_2
import crashdata.CrashDataHolder
import crashdata.CrashStore
import app.crashreporting.CrashReportManager
import app.lazy.LazyValue
import emoji.FontMetadataLoader
import executors.TaskQueue
import focus.TapToFocusController
import focusstate.FocusCommand
import java.util.Collections
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.NoWhenBranchMatchedException
import metadata.MetadataRepo
import parsing.MetadataListReader
import requests.KeyboardRequestQueue
import cydavex.EvroTraState
import runnables.TaskRunnable
import androidx.core.view.SoftwareKeyboardControllerCompat as KeyboardVisibilityController
import textinput.TextInputService
import tracing.TraceHelper
import typeface.TypefaceCompat
import ui.DragGestureState
import ui.KeyboardCommand
import textinput.MultiTypeHolder

    // Builds the emoji metadata from the downloaded font and reports the outcome to the loader's callback.
    private fun loadEmojiTypeface() {
        // Returns before any font work if the callback is already null, so nothing is reported for
        // a load that has been cleared.
        val loader = this.target as FontMetadataLoader
        synchronized(loader.lock) {
            if (loader.callback == null) {
                return
            }
        }
        try {
            val fontInfo = loader.retrieveFontInfo()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(loader.lock) {}
            }
            // Any non-zero result becomes an exception so the outer catch reports it through q0
            // and still calls cleanUp.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val metadataRepo = try {
                TraceHelper.reflectedMethod
                // This section is ended exactly once: at 113 on failure or at 116 on success. The
                // nested sections end in their own finally blocks.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.context
                val fonts = arrayOf(fontInfo)
                Trace.beginSection(x3_2.N("TypefaceCompat.createFromFontInfo"))
                val typeface = try {
                    TypefaceCompat.impl.createFromFontInfo(context, fonts, 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = FileBuffers.mapFile(loader.context, fontInfo.uri)
                // A missing buffer or typeface is treated as a failure and reported through the
                // error callback.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    MetadataRepo(typeface, MetadataListReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } catch (e: Throwable) {
                Trace.endSection()
                throw e
            }
            Trace.endSection()
            // The callback is read again under the lock because it may have been cleared during
            // the load; a null callback is skipped.
            synchronized(loader.lock) {
                loader.callback?.r0(metadataRepo)
            }
            loader.cleanUp()
        } catch (e: Throwable) {
            synchronized(loader.lock) {
                loader.callback?.q0(e)
            }
            loader.cleanUp()
        }
    }

    // branches of `when (this.taskType)` in run:
            7 -> {
                // Applies the queued keyboard requests unless another text editor holds the focus.
                val service = this.target as TextInputService
                val host = service.host as ge0
                var startInput: Boolean? = null
                // The pending marker is cleared before the queue is drained.
                service.pendingRequest = null
                val keyboardRequestQueue = service.requestQueue as KeyboardRequestQueue
                val view = service.view as View
                // If this view lacks focus and another text editor holds it, the queued requests
                // are dropped without touching the input method.
                if (!view.isFocused) {
                    val focused = view.rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        keyboardRequestQueue.clear()
                        return
                    }
                }
                val requests = keyboardRequestQueue.items
                val count = keyboardRequestQueue.size
                var showKeyboard: Boolean? = null
                // Requests fold in order and the last one wins. Ordinals 0 and 1 set both flags.
                // Ordinals 2 and 3 only change visibility unless the latest start/stop was a stop.
                // For example, [1, 2] leaves startInput false and showKeyboard false, so the
                // keyboard is hidden.
                for (i in 0 until count) {
                    val command = requests[i] as KeyboardCommand
                    when (command.ordinal) {
                        0 -> {
                            showKeyboard = true
                            startInput = showKeyboard
                        }
                        1 -> {
                            showKeyboard = false
                            startInput = showKeyboard
                        }
                        2, 3 -> if (startInput != false) {
                            showKeyboard = command == KeyboardCommand.ShowKeyboard
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                keyboardRequestQueue.clear()
                // When input starts, it is restarted before the keyboard is shown.
                if (startInput == true) {
                    val inputMethodManager = (host.Z as LazyValue).value as InputMethodManager
                    inputMethodManager.restartInput(host.Y as View)
                }
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((host.k0 as MultiTypeHolder).value as KeyboardVisibilityController).show()
                    } else {
                        ((host.k0 as MultiTypeHolder).value as KeyboardVisibilityController).hide()
                    }
                }
                // When input stops, the keyboard is hidden first and input is restarted
                // afterwards.
                if (startInput == false) {
                    val imm = (host.Z as LazyValue).value as InputMethodManager
                    imm.restartInput(host.Y as View)
                }
            }
            8 -> {
                val self = this.target as CrashReportManager
                val marker = self.seventh as AtomicMarkableReference<String?>
                var data: String? = null
                var shouldSave = false
                // The mark is read and cleared under the lock, so a pending value is saved once
                // even if several runs race. The save itself happens outside the lock.
                synchronized(marker) {
                    if (marker.isMarked) {
                        data = marker.reference
                        marker.set(data, false)
                        shouldSave = true
                    }
                }
                if (shouldSave) {
                    (self.second as CrashStore).save(self.first as String, data)
                }
            }
            9 -> {
                val holder = this.target as m1_2
                (holder.d as AtomicReference<Any?>).set(null)
                var data: Map<String, String>? = null
                // A copy of the metadata is taken under both locks, so the save outside them works
                // on a stable, unmodifiable snapshot.
                synchronized(holder) {
                    val marker = holder.c as AtomicMarkableReference<CrashDataHolder?>
                    if (marker.isMarked) {
                        val holder2 = marker.reference as CrashDataHolder
                        synchronized(holder2) {
                            data = Collections.unmodifiableMap(HashMap(holder2.metadata))
                        }
                        // The mark is cleared only after the snapshot is taken.
                        marker.set(marker.reference, false)
                    }
                }
                if (data != null) {
                    val self = holder.e as CrashReportManager
                    (self.second as CrashStore).saveEntries(self.first as String, data, holder.b)
                }
            }
            10 -> {
                val service = this.target as v_2
                (service.l0_3 as TaskQueue).enqueue(TaskRunnable(service, 22))
            }
            16 -> {
                val controller = this.target as TapToFocusController
                // isReset is checked and set under the lock, so the reset command is posted once
                // until the flag is cleared again.
                synchronized(controller.lock) {
                    if (controller.isReset) {
                        return
                    }
                    g4_2.x("CameraController", "Tap-to-focus reset.")
                    val focusLiveData = controller.focusState as n0_2<Any?>
                    focusLiveData.k(FocusCommand(0))
                    controller.isReset = true
                }
            }
            19 -> {
                // Advances every scheduled spring animation by one frame.
                val animationScheduler = (this.target as AnimationScheduler).holder.owner as AnimationScheduler
                // All animations stepped in this frame share this timestamp. The second clock
                // reading is used only for the start-delay check.
                val frameTime = SystemClock.uptimeMillis()
                val arrayList = animationScheduler.animations
                val uptimeMillis = SystemClock.uptimeMillis()
                var childCount = 0
                while (childCount < arrayList.size) {
                    val animation = arrayList[childCount] as SpringAnimation?
                    if (animation != null) {
                        val timestamps = animationScheduler.timestamps
                        val handle = timestamps.get(animation) as Long?
                        if (handle == null || handle < uptimeMillis) {
                            if (handle != null) {
                                timestamps.remove(animation)
                            }
                            val clock = animation.lastFrameTime
                            // A lastFrameTime of 0 marks the first frame. That frame only records
                            // the time and dispatches the current value, without stepping.
                            if (clock == 0L) {
                                animation.lastFrameTime = frameTime
                                animation.dispatchValue(animation.value)
                            } else {
                                animation.lastFrameTime = frameTime
                                val frameScale = SpringAnimation.sharedScheduler().frameScale
                                // Elapsed time is divided by frameScale. For example, 16 ms at
                                // scale 0.5 gives deltaT 32. A scale of 0 gives Int.MAX_VALUE, a
                                // very large step.
                                val deltaT = if (frameScale == 0.0f) Int.MAX_VALUE.toLong()
                                else ((frameTime - clock) / frameScale).toLong()
                                val flag2: Boolean
                                // A pending restart jumps straight to the target with zero
                                // velocity and ends the animation this frame. Float.MAX_VALUE
                                // means no pending target.
                                if (animation.restartPending) {
                                    val pendingTarget = animation.pendingTarget
                                    if (pendingTarget != Float.MAX_VALUE) {
                                        animation.spring.target = pendingTarget.toDouble()
                                        animation.pendingTarget = Float.MAX_VALUE
                                    }
                                    animation.value = animation.spring.target.toFloat()
                                    animation.velocity = 0.0f
                                    animation.restartPending = false
                                    flag2 = true
                                } else {
                                    // With a new target pending, the frame is split into two
                                    // halves: one step toward the old target, then one toward the
                                    // new one. For deltaT 33, each half is 16 by integer division.
                                    if (animation.pendingTarget != Float.MAX_VALUE) {
                                        val spring = animation.spring
                                        val stepSize = deltaT / 2L
                                        val newSpringState = spring.step(
                                            animation.value.toDouble(),
                                            animation.velocity,
                                            stepSize
                                        )
                                        val spring2 = animation.spring
                                        spring2.target = animation.pendingTarget.toDouble()
                                        animation.pendingTarget = Float.MAX_VALUE
                                        val endState = spring2.step(
                                            newSpringState.position.toDouble(),
                                            newSpringState.velocity,
                                            stepSize
                                        )
                                        animation.value = endState.position
                                        animation.velocity = endState.velocity
                                    } else {
                                        val stepResult = animation.spring.step(
                                            animation.value.toDouble(),
                                            animation.velocity,
                                            deltaT
                                        )
                                        animation.value = stepResult.position
                                        animation.velocity = stepResult.velocity
                                    }
                                    animation.value =
                                        Math.max(animation.value, animation.minValue)
                                    animation.value =
                                        Math.min(animation.value, animation.maxValue)
                                    val result = animation.value
                                    val velocity = animation.velocity
                                    val spring = animation.spring
                                    // The animation settles only when both velocity and distance
                                    // to target are under their thresholds. It then snaps to the
                                    // target.
                                    flag2 = if (Math.abs(velocity) < spring.velocityThreshold && Math.abs(
                                            result - spring.target.toFloat()
                                        ) < spring.valueThreshold
                                    ) {
                                        animation.value = animation.spring.target.toFloat()
                                        animation.velocity = 0.0f
                                        true
                                    } else {
                                        false
                                    }
                                }
                                // The value is clamped again because snapping to the target may
                                // leave the min/max range.
                                animation.value = Math.min(animation.value, animation.maxValue)
                                animation.value = Math.max(animation.value, animation.minValue)
                                animation.dispatchValue(animation.value)
                                // On finish, the slot is set to null rather than removed, so
                                // indices in the surrounding loop stay valid. Compaction happens
                                // after the loop.
                                if (flag2) {
                                    val onAnimationEndListeners = animation.listeners
                                    animation.isRunning = false
                                    val instance = SpringAnimation.sharedScheduler()
                                    instance.timestamps.remove(animation)
                                    val scheduled = instance.animations
                                    val s = scheduled.indexOf(animation)
                                    if (s >= 0) {
                                        scheduled[s] = null
                                        instance.needsCompaction = true
                                    }
                                    // lastFrameTime is reset so a later start is treated as a
                                    // first frame again.
                                    animation.lastFrameTime = 0L
                                    animation.isActive = false
                                    for (i in 0 until onAnimationEndListeners.size) {
                                        if (onAnimationEndListeners[i] != null) {
                                            onAnimationEndListeners[i] as EvroTraState
                                            if (animation.value < 1.0f) {
                                                throw NullPointerException()
                                            }
                                            throw NullPointerException()
                                        }
                                    }
                                    // Null listeners are removed back to front so that removals do
                                    // not shift unvisited indices.
                                    var i2 = onAnimationEndListeners.size - 1
                                    while (i2 >= 0) {
                                        if (onAnimationEndListeners[i2] == null) {
                                            onAnimationEndListeners.removeAt(i2)
                                        }
                                        i2--
                                    }
                                }
                            }
                        }
                    }
                    childCount++
                }
                if (animationScheduler.needsCompaction) {
                    // Null slots left by finished animations are removed back to front.
                    var childCount2 = arrayList.size - 1
                    while (childCount2 >= 0) {
                        if (arrayList[childCount2] == null) {
                            arrayList.removeAt(childCount2)
                        }
                        childCount2--
                    }
                    // The idle listener is called only on API 33 and above, and only when no
                    // animations remain.
                    if (arrayList.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        animationScheduler.idleListener.onIdle()
                    }
                    animationScheduler.needsCompaction = false
                }
                // The next frame callback is posted only while animations remain, so the loop
                // stops once all have finished.
                if (arrayList.size > 0) {
                    val frameClock = animationScheduler.frameClock
                    val callback = animationScheduler.callback
                    (frameClock.lastResult as Choreographer).postFrameCallback(DragGestureState(callback, 1))
                }
            }
            20 -> loadEmojiTypeface()
