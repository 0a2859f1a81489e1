// Copies of library internals that no code of the program calls, moved out of StateMachineCoroutine; left out of the build.
// Moved unchanged from app/coroutines/StateMachineCoroutine.kt: the constructors that build only these kinds, their
// branches of `when (caseIndex)` in StateMachineCoroutine.invoke, and their bodies. No file constructs
// StateMachineCoroutine with these kinds (callers build only kinds 8, 15 and 27; the four typed constructors below have
// no caller); the real libraries do this work:
// 0 Compose foundation pointer-input gesture detection, 1 Compose Recomposer.runRecomposeAndApplyChanges,
// 9 Ktor serialization flow writer, 10 Navigation Compose NavHost predictive-back handling, 11 Coil's interceptor
// chain, 12 Ktor ByteChannel writer(), 17/18 Compose foundation text-field layout and cursor into view,
// 22 Compose SeekableTransitionState.animateTo, 23 Compose platform text input session, 26 Lifecycle Compose
// collectAsStateWithLifecycle.

package app.coroutines

// Imports these lines used in StateMachineCoroutine.kt (the rest stay there):
import android.view.View
import androidx.compose.runtime.MutableFloatState
import animation.FloatVector
import animation.SeekAnimation
import animation.SeekableState
import animation.TransitionHolder
import backnav.BackProgressCollector
import focus.FocusHolder
import geometry.Bounds
import handles.ObserverHandle
import imagechain.ProcessingChain
import imagerequest.ImageEventListener
import imagerequest.ImageJob
import imagerequest.ImageTarget
import imagesize.TargetSize
import imaging.ImagePipeline
import inputflags.InputFeatures
import inputhost.InputSessionHost
import java.nio.charset.Charset
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.job
import kotlinx.serialization.KSerializer
import lifecycletasks.CollectTask
import navigation.NavEntry
import navstate.NavigationState
import persistent.ObserverSet
import androidx.compose.ui.input.pointer.PointerInputScope as PointerScope
import serialization.FlowSerializer
import snapshots.SnapshotRegistry
import textcollect.TextStateCollector
import textfield.LayoutResultHolder
import textfield.TextFieldSession
import textfield.TextFieldSessions
import textfield.TextMeasures
import textinput.ImeConfig
import textinput.InputSession
import textinput.OffsetTranslator
import textinput.TextValue
import textlayout.TextRanges
import textplatform.CursorTracker
import textplatform.EditAdapter
import textplatform.InputModifierNode
import textplatform.InputRequest
import textplatform.InputServiceState
import viewport.ViewportRequester

    constructor(block: suspend (Any?) -> Any?, channel: io.ktor.utils.io.m_2) :
        this(12, null, null, block, null, channel)

    constructor(
        pointerScope: PointerScope,
        onEvent: suspend (Any?, Any?) -> Any?,
        onCancel: ((Any?) -> Any?)?,
        gestureState: GestureState,
    ) : this(0, null, pointerScope, onEvent, onCancel, gestureState)

    /**
     * Parameter order differs from slot order: serviceState lands in capture1, onRequest in
     * capture5 and modifier in capture3. startTextInput reads them from those slots.
     */
    constructor(
        sessionHost: InputSessionHost,
        onRequest: ((Any?) -> Any?)?,
        serviceState: InputServiceState,
        modifier: InputModifierNode,
    ) : this(23, null, sessionHost, serviceState, onRequest, modifier)

    /**
     * target goes to capture4, state to capture5 and transition to capture3, where animateToValue
     * reads them.
     */
    constructor(state: SeekableState, target: Any?, transition: TransitionHolder) :
        this(22, target, null, null, state, transition)


    // branches of `when (caseIndex)` in invoke:
        0 -> detectGestures(receiver as CoroutineScope)
        1 -> runRecomposer(receiver as CoroutineScope)
        9 -> writeSerializedFlow(receiver as io.ktor.utils.io.f0_2)
        10 -> handleBackProgress(receiver as Flow<Any?>)
        11 -> runImageChain()
        12 -> startWriter(receiver as CoroutineScope)
        17 -> observeTextLayout()
        18 -> bringCursorIntoView()
        22 -> animateToValue()
        23 -> startTextInput(receiver as CoroutineScope)
        26 -> collectWithLifecycle(receiver as androidx.compose.runtime.s1_2)

    private suspend fun detectGestures(scope: CoroutineScope): Any? {
        val pointerScope = capture2 as PointerScope
        val onEvent = capture1 as suspend (Any?, Any?) -> Any?
        val onCancel = capture5 as ((Any?) -> Any?)?
        val gestureState = capture3 as GestureState
        PointerGestures.detect(pointerScope, PointerEventTask(scope, onEvent, onCancel, gestureState, null))
        return Unit
    }

    private suspend fun runRecomposer(scope: CoroutineScope): Any? {
        val parentJob = scope.coroutineContext.job
        val recomposer = capture1 as androidx.compose.runtime.b2_2
        // The checks run under recomposer.c in a fixed order: a non-null recomposer.e is rethrown,
        // a state at or below ShuttingDown is rejected, and a non-null recomposer.d means a run is
        // already active. Only after all three pass does d take this run's parent job.
        synchronized(recomposer.c) {
            val closeCause = recomposer.e
            if (closeCause != null) {
                throw closeCause
            }
            if ((recomposer.u.value as androidx.compose.runtime.x1_2) <= androidx.compose.runtime.x1_2.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (recomposer.d != null) {
                throw IllegalStateException("Recomposer already running")
            }
            recomposer.d = parentJob
            recomposer.y()
        }
        val observer = ApplyObserver(recomposer, 2)
        SnapshotRegistry.advanceGlobalSnapshot(SnapshotRegistry.emptyApply)
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers = (SnapshotRegistry.applyObservers as Collection<Any?>) + observer
        }
        val handle = ObserverHandle(observer, 7)
        // Register this recomposer among the running ones.
        while (true) {
            val running = androidx.compose.runtime.b2_2.z
            val current = running.value as ObserverSet
            val updated = current.adding(recomposer.y)
            // Lock-free update: retry until compareAndSet wins. If adding returns the same set,
            // the recomposer is already registered and nothing is written.
            if (current === updated || running.compareAndSet(current, updated)) break
        }
        try {
            // The list is copied under the lock, and each t() call then runs outside it.
            val known = synchronized(recomposer.c) { recomposer.D() }
            for (i in 0 until known.size) {
                (known[i] as androidx.compose.runtime.z_2).t()
            }
            // This suspends until RecomposeTask and all of its children finish. The finally block
            // runs on completion, failure or cancellation alike.
            coroutineScope(
                RecomposeTask(
                    capture5 as androidx.compose.runtime.a2_2,
                    capture3 as androidx.compose.runtime.g_2,
                    null,
                    6,
                ) as suspend CoroutineScope.() -> Any?,
            )
        } finally {
            handle.dispose()
            synchronized(recomposer.c) {
                // Clear d only if it still holds this run's parent job, so a later run that has
                // taken d is left alone.
                if (recomposer.d === parentJob) {
                    recomposer.d = null
                }
                recomposer.y()
            }
            // Remove this recomposer from the running ones.
            while (true) {
                val running = androidx.compose.runtime.b2_2.z
                val current = running.value as ObserverSet
                val updated = current.removing(recomposer.y)
                // Same retry loop as the registration. If removing returns the same set, there is
                // nothing to remove.
                if (current === updated || running.compareAndSet(current, updated)) break
            }
        }
        return Unit
    }

    private suspend fun writeSerializedFlow(writer: io.ktor.utils.io.f0_2): Any? {
        val serializer = capture2 as FlowSerializer
        val flow = capture1 as Flow<*>
        val kSerializer = capture5 as KSerializer<Any?>
        val charset = capture3 as Charset
        serializer.writeFlow(flow, kSerializer, charset, writer)
        return Unit
    }

    private suspend fun handleBackProgress(progressEvents: Flow<Any?>): Any? {
        val progress = capture5 as MutableFloatState
        val inPredictiveBack = capture3 as MutableState<Boolean>
        val navigationState = capture2 as NavigationState
        val backStack = capture1 as State<List<NavEntry>>
        var entry: NavEntry? = null
        // With one entry or none there is nothing to go back to, so no transition is prepared and
        // nothing is popped.
        if (backStack.value.size > 1) {
            progress.floatValue = 0f
            entry = backStack.value.lastOrNull()!!
            navigationState.prepareTransition(entry)
            navigationState.prepareTransition(backStack.value[backStack.value.size - 2])
        }
        try {
            progressEvents.collect(
                BackProgressCollector(backStack, inPredictiveBack, progress, 2) as FlowCollector<Any?>,
            )
            // Normal completion of the gesture pops the top entry without a transition.
            if (backStack.value.size > 1) {
                inPredictiveBack.value = false
                navigationState.pop(entry!!, false)
            }
        } catch (e: CancellationException) {
            // The gesture was cancelled, so the entry stays on the back stack.
            if (backStack.value.size > 1) {
                inPredictiveBack.value = false
            }
        }
        return Unit
    }

    private suspend fun runImageChain(): Any? {
        val pipeline = capture4 as ImagePipeline
        // Interceptors start at index 0. The last argument only records whether a target is
        // present.
        val chain = ProcessingChain(
            pipeline,
            (capture2 as ImageJob).options.interceptors,
            0,
            pipeline,
            capture1 as TargetSize,
            capture5 as ImageEventListener,
            (capture3 as ImageTarget?) != null,
        )
        return chain.proceed()
    }

    @OptIn(InternalCoroutinesApi::class)
    private suspend fun startWriter(scope: CoroutineScope): Any? {
        val channel = capture3 as io.ktor.utils.io.m_2
        // The writer runs in a child of the caller's job, so join in finally also waits for
        // coroutines the block launched in that context.
        val job = Job(scope.coroutineContext.job)
        try {
            val block = capture1 as suspend (Any?) -> Any?
            block(io.ktor.utils.io.s0_2(channel, scope.coroutineContext + job))
            // complete() lets the job finish once its children do. If the outer job was cancelled
            // meanwhile, its cancellation exception is passed to channel.a.
            job.complete()
            if (scope.coroutineContext.job.isCancelled) {
                channel.a(scope.coroutineContext.job.getCancellationException())
            }
        } catch (cause: Throwable) {
            job.cancel(kotlinx.coroutines.CancellationException("Exception thrown while writing to channel", cause))
            channel.a(cause)
        } finally {
            job.join()
            // Any failure from channel.c is dropped, so it cannot replace an exception already
            // being thrown.
            runCatching { channel.c() }
        }
        return Unit
    }

    private suspend fun observeTextLayout(): Any? {
        val session = capture4 as TextFieldSession
        try {
            val layoutState = capture2 as MutableState<*>
            val layoutChanges = androidx.compose.runtime.t_2.J(
                androidx.compose.foundation.lazy.layout.f0_2(layoutState, 17),
            )
            layoutChanges.collect(
                TextStateCollector(
                    session,
                    capture1 as InputSession,
                    capture5 as FocusHolder,
                    capture3 as ImeConfig,
                    1,
                ) as FlowCollector<Any?>,
            )
        } finally {
            // The session is released even when collection is cancelled.
            TextFieldSessions.release(session)
        }
        return Unit
    }

    private suspend fun bringCursorIntoView(): Any? {
        val requester = capture4 as ViewportRequester
        val value = capture2 as TextValue
        val fieldState = (capture1 as TextFieldSession).state
        val layout = (capture5 as LayoutResultHolder).layout
        val offsetTranslator = capture3 as OffsetTranslator
        val offset = offsetTranslator.toTransformed(TextRanges.end(value.selection))
        // At the end of the text there is no character under the cursor, so the previous
        // character's rect is used. For "abc" with offset 3, the rect of offset 2 is used.
        val bounds = if (offset < layout.input.text.content.length) {
            layout.cursorRect(offset)
        } else if (offset != 0) {
            layout.cursorRect(offset - 1)
        } else {
            // Empty text: use a one pixel wide box as tall as a default line.
            val defaultSize = TextMeasures.defaultSize(fieldState.style, fieldState.density, fieldState.fontResolver)
            // The height is taken from the lower 32 bits of the packed size value.
            Bounds(0f, 0f, 1f, (defaultSize and 0xffffffffL).toInt().toFloat())
        }
        requester.bringIntoView(bounds)
        return Unit
    }

    private suspend fun animateToValue(): Any? {
        val transition = capture3 as TransitionHolder
        val target = capture4
        val state = capture5 as SeekableState
        val previous = state.targetHolder.value
        // On a new target the seek restarts from fraction 0, with the old target recorded as the
        // current state.
        if (target != previous) {
            SeekableState.cancelAnimation(state)
            state.setFraction(0f)
            transition.setTarget(target)
            transition.setPlayTimeNanos(0L)
            state.setCurrent(previous)
            state.targetHolder.value = target
        }
        val composedTarget = state.mutex.withLock { state.composedTarget }
        if (target != composedTarget) {
            // Long.MIN_VALUE means no frame has been seen yet, so frameCallback is registered
            // instead of waiting for a next frame.
            if (state.lastFrameNanos == Long.MIN_VALUE) {
                androidx.compose.runtime.t_2.u(coroutineContext).a(state.frameCallback)
            } else {
                state.awaitNextFrame()
            }
            SeekableState.runAnimations(state)
        }
        val currentState = state.currentState
        val fractionState = state.fractionState
        if (currentState.value == target) {
            return Unit
        }
        if (fractionState.floatValue < 1f) {
            var animation = state.seekAnimation
            if (animation == null || animation.spec != null) {
                val spec = animation?.spec
                var initialVelocity = SeekableState.ZERO_VECTOR
                if (spec != null) {
                    val active = animation!!
                    initialVelocity = spec.velocityAt(
                        active.playTimeNanos,
                        active.value,
                        SeekableState.TARGET_VECTOR,
                        active.initialVelocity ?: SeekableState.ZERO_VECTOR,
                    ) as FloatVector
                } else if (animation != null && animation.playTimeNanos != 0L) {
                    val duration = animation.durationNanos
                    // A duration of Long.MIN_VALUE stands for unset, so the total duration is used
                    // instead. For example, 500 ms gives an initial velocity of 2 fractions per
                    // second. A non-positive duration keeps velocity zero.
                    val seconds = (if (duration == Long.MIN_VALUE) state.totalDurationNanos else duration) / 1e9f
                    if (!(seconds <= 0f)) {
                        initialVelocity = FloatVector(1f / seconds)
                    }
                }
                if (animation == null) {
                    animation = SeekAnimation()
                }
                val value = animation.value
                animation.spec = null
                animation.finished = false
                animation.startValue = fractionState.floatValue
                value.set(0, fractionState.floatValue)
                val total = state.totalDurationNanos
                animation.durationNanos = total
                animation.playTimeNanos = 0L
                animation.initialVelocity = initialVelocity
                // This is the unplayed part of the total. For example, fraction 0.25 of 400 ms
                // leaves 300 ms.
                animation.remainingNanos =
                    androidx.datastore.preferences.protobuf.j1_2.H((1.0 - fractionState.floatValue) * total)
                state.seekAnimation = animation
            }
        }
        // After the animation, the target becomes the current state and the fraction is reset to 0
        // for the next seek.
        SeekableState.animateToTarget(state)
        state.setCurrent(target)
        SeekableState.finishAnimation(state)
        state.setFraction(0f)
        return Unit
    }

    /**
     * Returns Nothing: this ends only by exception or cancellation, and the finally clears
     * currentRequest either way.
     */
    private suspend fun startTextInput(scope: CoroutineScope): Nothing {
        val serviceState = capture1 as InputServiceState
        val sessionHost = capture2 as InputSessionHost
        val view: View = sessionHost.view
        val cursorTracker = CursorTracker(view)
        val request = InputRequest(sessionHost.view, EditAdapter(capture3 as InputModifierNode), cursorTracker)
        if (InputFeatures.enabled) {
            scope.launch(
                block = BackgroundWork(serviceState, cursorTracker, null, 12) as suspend CoroutineScope.() -> Unit,
            )
        }
        (capture5 as ((Any?) -> Any?)?)?.invoke(request)
        serviceState.currentRequest = request
        try {
            sessionHost.startInputMethod(request)
        } finally {
            serviceState.currentRequest = null
        }
    }

    private suspend fun collectWithLifecycle(producer: androidx.compose.runtime.s1_2): Any? {
        androidx.lifecycle.a1_2.l(
            capture2 as androidx.lifecycle.c0_2,
            capture1 as androidx.lifecycle.t_2,
            CollectTask(capture5 as CoroutineContext, capture3 as Flow<*>, producer, null, 2),
        )
        return Unit
    }
