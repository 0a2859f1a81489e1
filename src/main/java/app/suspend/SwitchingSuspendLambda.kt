/*
 * Runs the bodies of thirty suspend lambdas from one class, where `stateIndex` picks the body in
 * both `create` and `invokeSuspend`. A constructor captures up to three values. `invoke` calls
 * `create`, which builds a fresh instance with the same `stateIndex` and captures and, for some
 * indices, stores the receiver in `capturedThird`; it then runs `invokeSuspend` from label 0.
 * Before each suspending call a body sets `label` and saves any live local in a captured field.
 * When the call suspends, the body returns `COROUTINE_SUSPENDED`, and on resume `invokeSuspend`
 * jumps back to the saved label. The bodies cover flow collection, animation, channel sends and
 * loops, work constraint and network tracking, worker start, notifications, sync callbacks, BLE
 * scan start and bitmap loading.
 */
package app.suspend

import adapters.FunctionInvoker
import kotlinx.coroutines.asCoroutineDispatcher
import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.BitmapLoadLambda
import androidx.lifecycle.viewModelScope
import animation.AnimatedTransition
import animation.AnimationSpecs
import animation.FloatAnimator
import animation.SeekableState
import animation.SeekableStateObservers
import bluetooth.BluetoothChecks
import callbacks.CallbackLambda
import io.buffer.BufferedChannel
import channels.ChannelCursor
import channels.ClosedResult
import channels.IncomingChannel
import channels.OutgoingChannel
import channels.ProducerChannel
import channels.ProducingScope
import channels.SendResult
import channelflows.ChannelCollector
import channelflows.ChannelFlowBase
import channelutils.ProducerAwait
import app.dalnora.entity.SerialNumber
import chipoloscan.DalnoraScanManager
import chipoloscan.ScannerState
import client.ClientLambda
import com.google.android.gms.internal.measurement.FloatValues
import concurrency.ActiveJob
import concurrency.Completable
import concurrency.ContinuationHandle
import coroutines.CoroutineLauncher as Coroutines
import concurrency.ResumableContinuation
import concurrency.TaskScope
import concurrency.UncancellableContext
import connectivity.DispatchCallable
import constraintcollectors.ConstraintStateCollector
import constraints.ConstraintListener
import constraints.ConstraintLogging
import constraints.ConstraintsMet
import constraints.ConstraintsNotMet
import constraints.NetworkRequestController
import constraints.SharedNetworkCallback
import constrainttrackers.ConstraintController
import constrainttracking.WorkConstraintsTracker
import app.coroutine6.CoroutineContinuation
import kotlinx.coroutines.Dispatchers
import displays.DisplayedValue
import extensions.AppExtensions
import flows.DataFlow
import flows.FlowSink
import flows.Flows
import flows.ValueFlow
import app.ui.func.BinaryFunction
import functions.NullaryFunction
import app.ui.func.UnaryFunction
import futures.ResultCompleter
import gesturedetect.Gestures
import gestures.DragGestureNode
import gestures.GestureEndCallback
import gestures.GestureStartCallback
import graphics.AndroidImage
import app.compat2.IntrinsicsUtils
import holders.ChannelHolder
import imaging.MapRequest
import interactions.InteractionEvent
import androidx.compose.foundation.interaction.InteractionSource
import interactions.InteractionUpdate
import itemdetail.ItemDetailController
import itemdetailui.ItemUpdateCollector
import itemlisteners.ItemListener
import itemmodel.Item
import net.dalnora.model.model.ItemRepository
import itemutils.ItemChecks
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import listutils.CollectionUtils
import loaders.ValueLoader
import app.mainscreen.MainScreenViewModel
import mainscreen.OpenChipoloDetail
import app.itemlist.OpenItemDetail
import app.flow2.DalnoraActionContinuation
import mainscreenui.ItemCollector
import app.miroza.MapImageResult
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.item.ItemId
import netcallbacks.NetworkStateCallback
import netlambdas.RequestTimeoutLambda
import no.nordicsemi.android.support.v18.scanner.ChannelCleanup
import nodeactions.NodeAction
import nodes.StartStopNode
import notificationchannels.NotificationChannelType
import notificationchecks.NotificationChecks
import notifications.NotificationController
import paireddevices.PairedDevices
import pairing.DalnoraPairing
import pairing.DalnoraService
import androidx.compose.ui.input.pointer.PointerInputScope as PointerScope
import producers.FlowProducer
import recomposer.SnapshotFlags
import results.Failure
import results.Results
import scanerrors.ScanErrorHandler
import scanlambdas.ScanResultHandler
import scanlisteners.ListSender
import scanner.BleScanner
import scanning.ScanManager
import scansession.ScanSession
import settings.ChipoloSettings
import snapshots.ReadObserver
import snapshots.SnapshotGlobals
import sync.LockHandle
import sync.PermitPool
import sync.Permits
import sync.SuspendLock
import syncbridge.CompletionCallback
import syncbridge.ItemSyncBridge
import syncbridge.ResultCallback
import syncbridge.SessionCloser
import sync.SyncRequest
import syncmodel.SyncResponse
import tasks.TaskLambda
import text.Strings
import transitioncollectors.TransitionCollector
import transitions.TransitionSnapshot
import uistate.CompletionHandler
import uistate.ConstraintStateSender
import uistate.UiState
import work.WorkConstraints
import app.logging.WorkLogger
import androidx.work.ListenableWorker as Worker
import workimpl.WorkerAwait
import workimpl.WorkerRunner
import workmodel.MergedFlow
import androidx.work.impl.model.WorkSpec
import app.work.ForegroundUpdater

/**
 * Bodies of several suspend lambdas sharing one class; [stateIndex] selects the body
 * and [label] holds the resume point inside it.
 */
class SwitchingSuspendLambda : CoroutineContinuation, BinaryFunction {
    /**
     * Resume point inside the current body. 0 means the body has not started. Each body accepts
     * only the labels it sets itself; any other value reaches the "resume before invoke"
     * IllegalStateException.
     */
    var label: Int = 0
    /**
     * Fixed at construction and read by both `create` and `invokeSuspend`. Any value outside 0..28
     * falls through to the final map-image body in both switches.
     */
    val stateIndex: Int
    /**
     * Holds a captured argument, but bodies 5, 11, 16 and 19 also overwrite it to keep a local
     * value alive across a suspension. `create` builds a fresh instance, so that scratch state
     * never carries into the next invocation.
     */
    var capturedFirst: Any? = null
    /**
     * Never reassigned after construction, so it is the only capture every body can read unchanged
     * on every entry.
     */
    val capturedSecond: Any?
    var capturedThird: Any? = null

    /**
     * Constructor for body 6. The cast makes a block that is not a `CoroutineContinuation` fail
     * here, at construction, rather than later when the body runs. `capturedThird` is filled by
     * `create` with the scope passed to `invoke`.
     */
    constructor(block: BinaryFunction, completer: ResultCompleter?, continuation: Continuation<Any?>?) : super(2, continuation) {
        stateIndex = 6
        capturedFirst = block as CoroutineContinuation
        capturedSecond = completer
    }

    /**
     * General constructor for bodies with three captures. Note the order: the first parameter goes
     * to `capturedThird`, and `create` passes its values back in that same order.
     */
    constructor(third: Any?, first: Any?, second: Any?, continuation: Continuation<Any?>?, index: Int) : super(2, continuation) {
        stateIndex = index
        capturedThird = third
        capturedFirst = first
        capturedSecond = second
    }

    /**
     * Two-capture constructor. `capturedThird` starts null unless `create` fills it with the
     * receiver afterwards, or the body later uses it as scratch storage.
     */
    constructor(first: Any?, second: Any?, continuation: Continuation<Any?>?, index: Int) : super(2, continuation) {
        stateIndex = index
        capturedFirst = first
        capturedSecond = second
    }

    /**
     * One-capture constructor, used by bodies 5, 11, 16 and 19. Only `capturedSecond` is set, so
     * `capturedFirst` and `capturedThird` are free as scratch slots for values that must survive a
     * suspension.
     */
    constructor(second: Any?, continuation: Continuation<Any?>?, index: Int) : super(2, continuation) {
        stateIndex = index
        capturedSecond = second
    }

    /**
     * Constructor for body 9. The holder's channel supplies `Pair`s, and each pair is handed to a
     * new body-8 lambda built with this same block.
     */
    constructor(holder: ChannelHolder?, block: BinaryFunction, continuation: Continuation<Any?>?) : super(2, continuation) {
        stateIndex = 9
        capturedFirst = holder
        capturedSecond = block as CoroutineContinuation
    }

    /**
     * Constructor for body 8. Body 8 reads `pair.first` as the element to pass to the block and
     * `pair.second` as the continuation handle that receives the block's outcome.
     */
    constructor(pair: Pair<*, *>?, block: BinaryFunction, continuation: Continuation<Any?>?) : super(2, continuation) {
        stateIndex = 8
        capturedFirst = pair
        capturedSecond = block as CoroutineContinuation
    }

    /**
     * Constructor for body 18. The given continuation is resumed with the block's result or error
     * once the block finishes.
     */
    constructor(continuationToResume: ResumableContinuation?, block: BinaryFunction, continuation: Continuation<Any?>?) : super(2, continuation) {
        stateIndex = 18
        capturedFirst = continuationToResume
        capturedSecond = block as CoroutineContinuation
    }

    /**
     * Body 26. It reads the network request from the captured constraints and feeds met or not-met
     * states into the producer scope. It then keeps the producer open in `awaitClose` until the
     * scope closes. Label 0 does all the setup, and label 1 only means `awaitClose` has resumed.
     */
    private fun trackNetworkRequest(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Resuming after `awaitClose` needs no further work; any failure delivered by the
            // resume is rethrown here.
            IntrinsicsUtils.throwOnFailure(result)
        } else {
            IntrinsicsUtils.throwOnFailure(result)
            // The producer scope arrives through `create`, which stores the receiver of `invoke`
            // in `capturedThird` for index 26.
            val scope = capturedThird as ProducingScope
            val request = (capturedFirst as WorkConstraints).networkRequest()
            // With no network request there is nothing to track. The producer is closed with a
            // null cause and the body finishes without registering any callback or suspending.
            if (request == null) {
                val producer = scope as ProducerChannel
                producer.close(null)
                return Unit
            }
            // Launches the timeout lambda in the same producer scope. It runs alongside the
            // callback registration below and shares the scope's lifetime.
            val timeoutJob = Coroutines.launch(scope, null, null, RequestTimeoutLambda(capturedSecond as NetworkRequestController, scope, null, 3), 3)
            // All network state updates below go through this sender, both the first state and
            // later callbacks. It also holds the timeout job, so it is the link between the
            // callback path and the timeout.
            val onConstraintState = ConstraintStateSender(29, timeoutJob, scope)
            val unregister: NullaryFunction
            // From API 30, one shared default network callback serves every tracked request
            // through the shared map. Older versions register a separate callback for each
            // request.
            if (Build.VERSION.SDK_INT >= 30) {
                val sharedCallback = SharedNetworkCallback.instance
                val connectivityManager = (capturedSecond as NetworkRequestController).connectivityManager
                // The lock covers the map, the registration of the shared callback and the cached
                // capabilities. Without it, two trackers starting together could both see an empty
                // map and both register, or read half-written cached capabilities.
                synchronized(SharedNetworkCallback.lock) {
                    val requests = SharedNetworkCallback.requests
                    // The shared callback is registered only when this insertion turns an empty
                    // map into a non-empty one. For example, if three trackers start in turn, only
                    // the first registers and the other two reuse that registration.
                    val wasEmpty = requests.isEmpty()
                    requests[onConstraintState] = request
                    if (wasEmpty) {
                        WorkLogger.get().debug(ConstraintLogging.tag, "NetworkRequestConstraintController register shared callback")
                        connectivityManager.registerDefaultNetworkCallback(sharedCallback)
                    }
                    WorkLogger.get().debug(ConstraintLogging.tag, "NetworkRequestConstraintController send initial capabilities")
                    // The first state comes from cached capabilities when some earlier tracker has
                    // already stored them. Otherwise the active network is queried once and the
                    // answer is cached for later trackers.
                    val capabilities: NetworkCapabilities?
                    if (SharedNetworkCallback.hasCapabilities) {
                        capabilities = SharedNetworkCallback.lastCapabilities
                    } else {
                        capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                        SharedNetworkCallback.lastCapabilities = capabilities
                        SharedNetworkCallback.hasCapabilities = true
                    }
                    // Sends the first state synchronously, while still holding the lock, so the
                    // producer has a value before any callback fires. `satisfies` compares the
                    // request against the chosen capabilities, which may be null if the query
                    // found none.
                    onConstraintState.accept(if (SharedNetworkCallback.satisfies(request, capabilities)) ConstraintsMet.instance else ConstraintsNotMet(7))
                }
                // On this path the close handler receives a `CallbackLambda` built from the sender
                // and the connectivity manager, not the per-request callable used below.
                unregister = CallbackLambda(27, onConstraintState, connectivityManager)
            } else {
                val connectivityManager = (capturedSecond as NetworkRequestController).connectivityManager
                val callback = NetworkStateCallback(onConstraintState)
                // The flag stays false when registration throws. It is handed to
                // `DispatchCallable` together with the callback, so the close handler can see
                // whether registration took place.
                val registered = Ref.BooleanRef()
                try {
                    WorkLogger.get().debug(ConstraintLogging.tag, "NetworkRequestConstraintController register callback")
                    connectivityManager.registerNetworkCallback(request, callback)
                    registered.element = true
                } catch (e: RuntimeException) {
                    // Only an exception whose class name ends in TooManyRequestsException is
                    // absorbed. Every other RuntimeException from registration propagates out of
                    // the body.
                    if (!Strings.endsWith(e.javaClass.name, "TooManyRequestsException", false)) {
                        throw e
                    }
                    val logger = WorkLogger.get()
                    val tag = ConstraintLogging.tag
                    // The message goes straight to `Log.d`, and only when the logger's level is at
                    // most 3. The exception is attached to the log entry.
                    if (logger.level <= 3) {
                        Log.d(tag, "NetworkRequestConstraintController couldn't register callback", e)
                    }
                    // When registration was refused, the tracker reports not met at once instead
                    // of waiting for a callback that will never come.
                    onConstraintState.accept(ConstraintsNotMet(7))
                }
                unregister = DispatchCallable(registered, connectivityManager, callback, 26)
            }
            // Both API paths end with an `unregister` value, and the producer's close handler
            // wraps whichever one was chosen.
            val closeHandler = FunctionInvoker(3, unregister)
            // The label is set before the call so that a resume lands in the label-1 branch, which
            // only checks the result.
            this.label = 1
            if (ProducerAwait.awaitClose(scope, closeHandler, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    /**
     * Each call gets a fresh instance from `create`, so concurrent or repeated invocations never
     * share a label or captured scratch state. The receiver becomes `create`'s `value`.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        return (create(receiver, continuation as Continuation<Any?>?) as SwitchingSuspendLambda).invokeSuspend(Unit)
    }

    /**
     * Copies the captures into a new instance with the same index. Only indices 3, 6, 10, 13, 15,
     * 18, 23 and 26 keep `value`, storing it in `capturedThird` as the scope or receiver; every
     * other index ignores it. For example, index 26 yields a lambda with the constraints, the
     * controller and `value` as its producer scope.
     */
    override fun create(value: Any?, continuation: Continuation<Any?>?): Continuation<Any?> {
        return when (stateIndex) {
            0 -> SwitchingSuspendLambda(capturedFirst as ItemRepository?, capturedSecond as ItemListener?, continuation, 0)
            1 -> SwitchingSuspendLambda(capturedThird as FloatAnimator?, capturedFirst as DisplayedValue?, capturedSecond as MutableFloatState?, continuation, 1)
            2 -> SwitchingSuspendLambda(capturedFirst as StartStopNode?, capturedSecond as NodeAction?, continuation, 2)
            3 -> {
                val lambda = SwitchingSuspendLambda(capturedFirst as OutgoingChannel?, capturedSecond, continuation, 3)
                lambda.capturedThird = value
                lambda
            }
            4 -> SwitchingSuspendLambda(capturedThird as MainScreenViewModel?, capturedFirst as ItemId?, capturedSecond as StartedFrom?, continuation, 4)
            // Only `capturedSecond` is copied. Body 5 writes scratch values into `capturedFirst`
            // and `capturedThird`, and those must not leak into a new run.
            5 -> SwitchingSuspendLambda(capturedSecond as MainScreenViewModel?, continuation, 5)
            6 -> {
                val lambda = SwitchingSuspendLambda(capturedFirst as BinaryFunction, capturedSecond as ResultCompleter?, continuation)
                lambda.capturedThird = value
                lambda
            }
            7 -> SwitchingSuspendLambda(capturedThird as ItemRepository?, capturedFirst as ItemDetailController?, capturedSecond as UiState?, continuation, 7)
            8 -> SwitchingSuspendLambda(capturedFirst as Pair<*, *>?, capturedSecond as BinaryFunction, continuation)
            9 -> SwitchingSuspendLambda(capturedFirst as ChannelHolder?, capturedSecond as BinaryFunction, continuation)
            10 -> {
                val lambda = SwitchingSuspendLambda(capturedFirst as AnimatedTransition?, capturedSecond as MutableState<*>?, continuation, 10)
                lambda.capturedThird = value
                lambda
            }
            11 -> SwitchingSuspendLambda(capturedSecond as BufferedChannel?, continuation, 11)
            12 -> SwitchingSuspendLambda(capturedThird as WorkerRunner?, capturedFirst as Worker?, capturedSecond as ForegroundUpdater?, continuation, 12)
            13 -> {
                val lambda = SwitchingSuspendLambda(capturedFirst as FlowSink?, capturedSecond as ChannelFlowBase?, continuation, 13)
                lambda.capturedThird = value
                lambda
            }
            14 -> SwitchingSuspendLambda(capturedThird as DataFlow?, capturedFirst as ChannelCollector?, capturedSecond as PermitPool?, continuation, 14)
            15 -> {
                val lambda = SwitchingSuspendLambda(capturedFirst as FlowProducer?, capturedSecond as FlowSink?, continuation, 15)
                lambda.capturedThird = value
                lambda
            }
            // `capturedSecond` is copied without a cast because body 16 reads it as the seekable
            // state only after the label check.
            16 -> SwitchingSuspendLambda(capturedSecond, continuation, 16)
            17 -> SwitchingSuspendLambda(capturedFirst as Ref.ObjectRef<*>?, capturedSecond as ValueLoader?, continuation, 17)
            18 -> {
                val lambda = SwitchingSuspendLambda(capturedFirst as ResumableContinuation?, capturedSecond as BinaryFunction, continuation)
                lambda.capturedThird = value
                lambda
            }
            19 -> SwitchingSuspendLambda(capturedSecond as NotificationController?, continuation, 19)
            20 -> SwitchingSuspendLambda(capturedThird as ItemSyncBridge?, capturedFirst as SyncRequest?, capturedSecond as CompletionCallback?, continuation, 20)
            21 -> SwitchingSuspendLambda(capturedThird as ItemSyncBridge?, capturedFirst as SyncRequest?, capturedSecond as ResultCallback?, continuation, 21)
            22 -> SwitchingSuspendLambda(capturedThird as DragGestureNode?, capturedFirst as PointerScope?, capturedSecond as CallbackLambda?, continuation, 22)
            23 -> {
                val lambda = SwitchingSuspendLambda(capturedFirst as ScanSession?, capturedSecond as ArrayList<*>?, continuation, 23)
                lambda.capturedThird = value
                lambda
            }
            24 -> SwitchingSuspendLambda(capturedThird as InteractionSource?, capturedFirst as InteractionEvent?, capturedSecond as Completable?, continuation, 24)
            25 -> SwitchingSuspendLambda(capturedThird as InteractionSource?, capturedFirst as InteractionUpdate?, capturedSecond as Completable?, continuation, 25)
            26 -> {
                val lambda = SwitchingSuspendLambda(capturedFirst as WorkConstraints?, capturedSecond as NetworkRequestController?, continuation, 26)
                lambda.capturedThird = value
                lambda
            }
            27 -> SwitchingSuspendLambda(capturedThird as WorkConstraintsTracker?, capturedFirst as WorkSpec?, capturedSecond as ConstraintListener?, continuation, 27)
            28 -> SwitchingSuspendLambda(capturedThird as DalnoraService?, capturedFirst as ChipoloSettings?, capturedSecond as DalnoraId?, continuation, 28)
            else -> SwitchingSuspendLambda(capturedThird as Context?, capturedFirst as MapRequest?, capturedSecond as MutableState<*>?, continuation, 29)
        }
    }

    /**
     * Each branch follows the same pattern. Label 0 means a fresh start. `throwOnFailure` rethrows
     * a failure delivered with the resume. The label is set before every suspending call, and a
     * `COROUTINE_SUSPENDED` return is passed straight up so the caller resumes this object later.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (stateIndex) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                val items: ValueFlow
                val firstValue: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        IntrinsicsUtils.throwOnFailure(result)
                        return Unit
                    }
                    // Locals do not survive a suspension, so the flow saved before the first-value
                    // wait is read back from `capturedThird`.
                    items = capturedThird as ValueFlow
                    IntrinsicsUtils.throwOnFailure(result)
                    firstValue = result
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    items = (capturedFirst as ItemRepository).store.items
                    // Saved because the first-value call may suspend and the flow is needed again
                    // afterwards to build the change stream.
                    capturedThird = items
                    this.label = 1
                    firstValue = Flows.first(items, this)
                    if (firstValue === suspended) {
                        return suspended
                    }
                }
                // The change stream is built from the same flow plus the value already read. Only
                // changes after that value reach the listener's collector.
                val changes = AppExtensions.changesAfter(items, firstValue)
                val collector = ItemCollector(capturedSecond as ItemListener?, 28)
                // Cleared before the long-running collect, because the label-2 resume goes
                // straight to the end and never reads it, and the instance would otherwise keep it
                // alive.
                capturedThird = null
                this.label = 2
                if (changes.collect(collector, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            1 -> {
                // Read from the capture on every entry instead of being saved, since
                // `capturedThird` is never reassigned in this body.
                val animator = capturedThird as FloatAnimator
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        IntrinsicsUtils.throwOnFailure(result)
                        return Unit
                    }
                    IntrinsicsUtils.throwOnFailure(result)
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    // Both animations are built with the same tween arguments, once toward 0.0f
                    // and once toward 1.0f.
                    val spec = AnimationSpecs.tween(150, 0, null, 6)
                    this.label = 1
                    // If this suspends, the resume at label 1 skips straight to the value update.
                    // So the new value is written only after the animation toward 0.0f has
                    // completed, whichever way it ended.
                    if (FloatAnimator.animateTo(animator, 0.0f, spec, this) === suspended) {
                        return suspended
                    }
                }
                (capturedSecond as MutableFloatState).floatValue = FloatValues.of(capturedFirst as DisplayedValue?)
                // The second animation starts only after the float state holds the new value.
                // Label 2 then just checks the result and returns.
                val spec = AnimationSpecs.tween(150, 0, null, 6)
                this.label = 2
                if (FloatAnimator.animateTo(animator, 1.0f, spec, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            2 -> {
                // Runs `onStart`, then the action, then `onStop`. `onStop` runs whether the
                // earlier steps failed or not. Labels 1 to 4 mark the waits on `onStart`, the
                // action, `onStop` after success, and `onStop` after a failure.
                val node = capturedFirst as StartStopNode
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                var failure: Throwable? = null
                var actionDone = false
                // A failure thrown by `onStart` is caught, not rethrown. That skips the action but
                // still lets `onStop` run below.
                if (label == 0) {
                    IntrinsicsUtils.throwOnFailure(result)
                    try {
                        val onStart = node.onStart
                        if (onStart != null) {
                            this.label = 1
                            if ((onStart as UnaryFunction).invoke(this) === suspended) {
                                return suspended
                            }
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else if (label == 1) {
                    try {
                        IntrinsicsUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else if (label == 2) {
                    try {
                        IntrinsicsUtils.throwOnFailure(result)
                        actionDone = true
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else if (label == 3) {
                    IntrinsicsUtils.throwOnFailure(result)
                    return Unit
                } else if (label == 4) {
                    val pending = capturedThird as Throwable
                    IntrinsicsUtils.throwOnFailure(result)
                    throw pending
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached with neither flag set only after `onStart` has completed, or was absent,
                // at label 0 or 1. For example, with `onStart` null and an action that suspends,
                // the label becomes 2. On resume the action is not run again.
                if (failure == null && !actionDone) {
                    try {
                        val action = capturedSecond as NodeAction
                        this.label = 2
                        if (action.run(node, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // The failure is stored in `capturedThird` before `onStop` suspends, because it is
                // the only way the label-4 resume can find it again.
                if (failure != null) {
                    val onStop = node.onStop
                    if (onStop != null) {
                        capturedThird = failure
                        this.label = 4
                        if ((onStop as UnaryFunction).invoke(this) === suspended) {
                            return suspended
                        }
                    }
                    throw failure
                }
                // Success path. Label 3 resumes only to check `onStop`'s own result. A failure in
                // `onStop` here propagates, because nothing catches it.
                val onStop = node.onStop
                if (onStop != null) {
                    this.label = 3
                    if ((onStop as UnaryFunction).invoke(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Sends `capturedSecond` into the captured channel and never throws a send failure.
            // Success returns `SendResult(Unit)`. Any Throwable from the send, including on
            // resume, returns `SendResult(ClosedResult(cause))`.
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        IntrinsicsUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    val channel = capturedFirst as OutgoingChannel
                    val element = capturedSecond
                    try {
                        this.label = 1
                        if (channel.send(element, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // The caught failure is first wrapped as a result value and then unwrapped again
                // with `exceptionOrNull`. So a failed send of element x gives a `ClosedResult`
                // that holds exactly the exception the send threw.
                val sendOutcome: Any? = if (failure == null) Unit else IntrinsicsUtils.createFailure(failure)
                var value: Any? = Unit
                if (sendOutcome is Failure) {
                    val cause = Results.exceptionOrNull(sendOutcome)
                    value = ClosedResult(cause)
                }
                return SendResult(value)
            }
            4 -> {
                // Reads one value of the observed item for the captured id, then posts one
                // navigation event for it.
                val startedFrom = capturedSecond as StartedFrom?
                val viewModel = capturedThird as MainScreenViewModel
                val itemId = capturedFirst as ItemId?
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    IntrinsicsUtils.throwOnFailure(result)
                    loaded = result
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    val itemFlow = viewModel.dalnoraRepository.observe(itemId as DalnoraId?)
                    this.label = 1
                    loaded = Flows.first(itemFlow, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // If the first value is null, no navigation event is sent and the body still
                // completes normally. The `trySend` outcome is not checked.
                val item = loaded as Item?
                if (item != null) {
                    // Dalnora items open the dalnora detail and all other items open the generic
                    // item detail, both with the same startedFrom.
                    viewModel.navigationEvents.trySend(if (ItemChecks.isDalnora(item)) OpenChipoloDetail(itemId as DalnoraId?, startedFrom) else OpenItemDetail(itemId, startedFrom))
                }
                return Unit
            }
            // Cancels the pending addition before clearing it. The cancel call is only made when
            // both the pending object and its serial number are non-null.
            5 -> {
                val viewModel = capturedSecond as MainScreenViewModel
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Restored from the scratch slots filled at 572 and 573. The serial number
                    // joins the dismissed set only after `cancel` resumes without a failure,
                    // because `throwOnFailure` runs first.
                    val serialNumber = capturedFirst as SerialNumber?
                    val resumedViewModel = capturedThird as MainScreenViewModel
                    IntrinsicsUtils.throwOnFailure(result)
                    resumedViewModel.dismissedChipolos.add(serialNumber)
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    val dalnoraToAdd = viewModel.dalnoraToAdd
                    if (dalnoraToAdd != null) {
                        val serialNumber = dalnoraToAdd.serialNumber
                        if (serialNumber != null) {
                            val setup = viewModel.dalnoraSetup
                            capturedThird = viewModel
                            capturedFirst = serialNumber
                            this.label = 1
                            if ((setup.pairing as DalnoraPairing).cancel(serialNumber, this) === suspended) {
                                return suspended
                            }
                            // Same addition as on the resume path, for the case where `cancel`
                            // finished without suspending.
                            viewModel.dismissedChipolos.add(serialNumber)
                        }
                    }
                }
                // Runs on every path, including when there was no dalnora to add or it had no
                // serial number.
                AppExtensions.logEvent(viewModel.analytics.firebaseAnalytics, "main_dalnora_found_canceled")
                // Clearing happens after any cancel and dismissal, so the restarted search below
                // never sees the cancelled pending object.
                viewModel.dalnoraToAdd = null
                viewModel.foundDalnora.set(null)
                // Searching restarts after the cancelled dalnora is cleared, so the same dalnora
                // is not offered again at once.
                viewModel.searchJob = Coroutines.launch(viewModel.viewModelScope, null, null, DalnoraActionContinuation(true, viewModel, null), 3)
                return Unit
            }
            6 -> {
                // Runs the block with the scope and reports the outcome to the `ResultCompleter`,
                // which is completed exactly once per run of the block. A value leads to `set`, a
                // `CancellationException` to `setCancelled`, and any other Throwable to
                // `setException`.
                val completer = capturedSecond as ResultCompleter
                val suspended = COROUTINE_SUSPENDED
                // On resume the scope is left null, because only the label-0 call of the block
                // uses it.
                val label = this.label
                val scope: TaskScope?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = null
                } else {
                    // This check sits outside the `try`, so a failure delivered at a fresh start
                    // propagates instead of reaching the completer. A failure delivered on resume
                    // is checked inside the `try` and reaches the completer.
                    IntrinsicsUtils.throwOnFailure(result)
                    scope = capturedThird as TaskScope?
                }
                try {
                    val value: Any?
                    if (label != 0) {
                        IntrinsicsUtils.throwOnFailure(result)
                        value = result
                    } else {
                        val block = capturedFirst as CoroutineContinuation
                        this.label = 1
                        value = (block as BinaryFunction).invoke(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    completer.set(value)
                } catch (e: CancellationException) {
                    completer.setCancelled()
                } catch (e: Throwable) {
                    completer.setException(e)
                }
                return Unit
            }
            7 -> {
                // Observes the controller's item id and collects updates into the captured UI
                // state. The body ends only when the collection returns or fails.
                val controller = capturedFirst as ItemDetailController
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    IntrinsicsUtils.throwOnFailure(result)
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    val itemFlow = (capturedThird as ItemRepository).observe(controller.itemId)
                    val collector = ItemUpdateCollector(26, controller, capturedSecond as UiState?)
                    this.label = 1
                    if (itemFlow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            8 -> {
                // Runs the block on the pair's element and hands its outcome to the pair's
                // continuation handle, through either `resume` or `resumeWithError`.
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                val continuation: ContinuationHandle
                var value: Any? = null
                var failure: Exception? = null
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The handle was saved in `capturedThird` before the block suspended. Only
                    // Exception subclasses are routed to `resumeWithError`; other Throwables
                    // propagate out of this body.
                    continuation = capturedThird as ContinuationHandle
                    try {
                        IntrinsicsUtils.throwOnFailure(result)
                        value = result
                    } catch (e: Exception) {
                        failure = e
                    }
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    val pair = capturedFirst as Pair<*, *>
                    val element = pair.first
                    continuation = pair.second as ContinuationHandle
                    // An inactive handle means nobody waits for the outcome any more, so the block
                    // is not run at all.
                    if (!(continuation as ActiveJob).isActive()) {
                        return Unit
                    }
                    try {
                        val block = capturedSecond as CoroutineContinuation
                        capturedThird = continuation
                        this.label = 1
                        value = (block as BinaryFunction).invoke(element, this)
                        if (value === suspended) {
                            return suspended
                        }
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                if (failure != null) {
                    (continuation as ResumableContinuation).resumeWithError(failure)
                    return Unit
                }
                (continuation as ResumableContinuation).resume(value)
                return Unit
            }
            9 -> {
                // Drains the holder's channel in order. Each `Pair` is run to completion through a
                // body-8 lambda before the next `hasNext` call. Label 1 waits on `hasNext`, label
                // 2 waits on the child, and `capturedThird` keeps the cursor across both.
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                val iterator: ChannelCursor
                var hasNext: Any?
                if (label == 0) {
                    IntrinsicsUtils.throwOnFailure(result)
                    val channel = (capturedFirst as ChannelHolder).channel as BufferedChannel
                    iterator = ChannelCursor(channel)
                    capturedThird = iterator
                    this.label = 1
                    hasNext = iterator.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                } else if (label == 1) {
                    iterator = capturedThird as ChannelCursor
                    IntrinsicsUtils.throwOnFailure(result)
                    hasNext = result
                } else if (label == 2) {
                    // After a child finishes, the next `hasNext` call starts here, in the label-2
                    // branch, rather than in the loop below.
                    iterator = capturedThird as ChannelCursor
                    IntrinsicsUtils.throwOnFailure(result)
                    capturedThird = iterator
                    this.label = 1
                    hasNext = iterator.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // For example, with two pairs queued and then a close, the loop runs one child per
                // pair. The third `hasNext` returns false and the body returns.
                while (true) {
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    val pair = iterator.next() as Pair<*, *>
                    val context = UncancellableContext.instance
                    // The child is built with a null continuation. `withContext` supplies the one
                    // that completes it under `UncancellableContext.instance`.
                    val child = SwitchingSuspendLambda(pair, capturedSecond as BinaryFunction, null)
                    capturedThird = iterator
                    this.label = 2
                    if (Coroutines.withContext(context, child, this) === suspended) {
                        return suspended
                    }
                    capturedThird = iterator
                    this.label = 1
                    hasNext = iterator.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
            }
            10 -> {
                // Collects a snapshot flow over the transition into a collector bound to the
                // produce-state scope. The scope comes from the receiver that `create` stored for
                // index 10.
                val transition = capturedFirst as AnimatedTransition
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    IntrinsicsUtils.throwOnFailure(result)
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    val scope = capturedThird as ProduceStateScope<*>
                    // `snapshotFlow` re-runs its block and emits whenever snapshot state that the
                    // block read has changed.
                    val flow = snapshotFlow(TransitionSnapshot(transition, 0))
                    val collector = TransitionCollector(scope, transition, capturedSecond as MutableState<*>?, 11)
                    this.label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            11 -> {
                // Consumes a channel of Unit signals. Each signal clears the pending flag and
                // advances the global snapshot if the snapshot has modifications. The cursor and
                // the channel sit in `capturedFirst` and `capturedThird` across each `hasNext`
                // wait.
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                val channel: IncomingChannel
                lateinit var iterator: ChannelCursor
                var hasNext: Any? = null
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    iterator = capturedFirst as ChannelCursor
                    channel = capturedThird as IncomingChannel
                    try {
                        IntrinsicsUtils.throwOnFailure(result)
                        hasNext = result
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    val source = capturedSecond as BufferedChannel
                    channel = source
                    try {
                        // If building the cursor throws, `failure` is set and the `lateinit`
                        // cursor is never read, because every later use is guarded by `failure ==
                        // null`.
                        iterator = ChannelCursor(source)
                        capturedThird = channel
                        capturedFirst = iterator
                        this.label = 1
                        hasNext = iterator.hasNext(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                if (failure == null) {
                    try {
                        while (hasNext as Boolean) {
                            iterator.next() as Unit
                            // The flag is cleared before the check, so a change recorded after
                            // this point sets it again and is handled on a later signal.
                            SnapshotFlags.pending.set(false)
                            // Only advance the global snapshot when it holds pending changes.
                            val changed = synchronized(SnapshotGlobals.lock) {
                                // Read under the snapshot lock so the modified set cannot change
                                // during the check. A null set counts the same as an empty one.
                                val modified = SnapshotGlobals.globalSnapshot.modified
                                modified != null && modified.isNotEmpty()
                            }
                            if (changed) {
                                SnapshotGlobals.advanceGlobalSnapshot()
                            }
                            capturedThird = channel
                            capturedFirst = iterator
                            this.label = 1
                            hasNext = iterator.hasNext(this)
                            if (hasNext === suspended) {
                                return suspended
                            }
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // The loop only ends normally when `hasNext` returns false. In that case the
                // channel is cancelled with a null cause.
                if (failure == null) {
                    channel.cancel(null)
                    return Unit
                }
                // The `finally` passes the failure to `cancelConsumed` before the exception leaves
                // the body, so the channel is cancelled on every failing path.
                try {
                    throw failure
                } finally {
                    ChannelCleanup.cancelConsumed(channel, failure)
                }
            }
            12 -> {
                // Starts the worker and waits for its future, then returns the worker's result as
                // the body's result. Label 1 resumes after the optional main-thread step, and
                // label 2 returns the awaited result unchanged.
                val worker = capturedFirst as Worker
                val runner = capturedThird as WorkerRunner
                val spec = runner.spec
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        IntrinsicsUtils.throwOnFailure(result)
                        return result
                    }
                    IntrinsicsUtils.throwOnFailure(result)
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    val context = runner.context
                    val foregroundUpdater = capturedSecond as ForegroundUpdater?
                    val taskExecutor = runner.taskExecutor
                    // The label is set before the conditional switch. If no switch happens, the
                    // body falls straight through to starting the work without suspending.
                    this.label = 1
                    var foregroundResult: Any? = Unit
                    // The `TaskLambda` runs on the main-thread executor only for an expedited spec
                    // below API 31. On any other spec or API level it never runs.
                    if (spec.expedited && Build.VERSION.SDK_INT < 31) {
                        val mainThreadExecutor = taskExecutor.mainThreadExecutor
                        // When this call does not suspend, its return value is discarded, and only
                        // a suspension changes the flow.
                        val switched = Coroutines.withContext((mainThreadExecutor as java.util.concurrent.Executor).asCoroutineDispatcher(), TaskLambda(worker, spec, foregroundUpdater, context, null, 4), this)
                        if (switched === suspended) {
                            foregroundResult = switched
                        }
                    }
                    if (foregroundResult === suspended) {
                        return suspended
                    }
                }
                WorkLogger.get().debug(WorkerAwait.tag, "Starting work for " + spec.workerClassName)
                val future = worker.startWork()
                this.label = 2
                // The await result is returned directly, so a suspension marker passes up
                // unchanged and the label-2 resume returns the value.
                return WorkerAwait.await(future, worker, this)
            }
            13 -> {
                var outcome: Any? = Unit
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    IntrinsicsUtils.throwOnFailure(result)
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    // Turns the channel flow into a channel in the receiver's scope, then emits
                    // everything from it into the sink. The result is either the suspension marker
                    // or Unit.
                    val scope = capturedThird as TaskScope?
                    val sink = capturedFirst as FlowSink?
                    val channel = (capturedSecond as ChannelFlowBase).produceIn(scope)
                    this.label = 1
                    if (Flows.emitAll(sink, channel, true, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            14 -> {
                // The permit is released once per run, after the collection completes or throws.
                // Any failure is rethrown only after the release.
                val permits: Permits = capturedSecond as PermitPool
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        IntrinsicsUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    try {
                        val flow = capturedThird as DataFlow
                        val collector = capturedFirst as ChannelCollector?
                        this.label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // The release comes before the rethrow, so a failing collector still frees its
                // permit.
                permits.release()
                if (failure != null) {
                    throw failure
                }
                return Unit
            }
            15 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    IntrinsicsUtils.throwOnFailure(result)
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    // Delegates fully to the producer with the receiver scope and the sink. The
                    // label-1 resume only checks for a failure.
                    val scope = capturedThird as TaskScope?
                    val producer = capturedFirst as FlowProducer
                    val sink = capturedSecond as FlowSink?
                    this.label = 1
                    if (producer.produce(scope, sink, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            16 -> {
                // Reads the seekable state under its read observer, then takes the state's lock.
                // It commits the current target and wakes any pending continuation with that
                // target value.
                var state = capturedSecond
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                val lock: LockHandle
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The state and the lock were saved in `capturedFirst` and `capturedThird`
                    // before the lock call suspended, and are restored here.
                    state = capturedFirst
                    lock = capturedThird as SuspendLock
                    IntrinsicsUtils.throwOnFailure(result)
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    // Reads are observed before the lock is taken, so tracking happens whether the
                    // lock is acquired at once or after waiting.
                    val seekable = state as SeekableState
                    (SeekableStateObservers.observer.value as ReadObserver).observeReads(seekable, SeekableStateObservers.onChanged, seekable.readBlock)
                    val stateLock = seekable.lock
                    capturedThird = stateLock
                    capturedFirst = state
                    this.label = 1
                    if (stateLock.lock(this) === suspended) {
                        return suspended
                    }
                    lock = stateLock
                }
                // The commit, the resume and the clearing of `pendingContinuation` all happen
                // while holding the lock. The `finally` unlocks even if the resume throws.
                try {
                    (state as SeekableState).committedValue = state.currentTarget.value
                    val pending = state.pendingContinuation
                    if (pending != null) {
                        // The continuation is resumed with the same target value that was just
                        // committed, and then cleared, so it is resumed at most once.
                        pending.resume(state.currentTarget.value)
                    }
                    state.pendingContinuation = null
                } finally {
                    lock.unlock(null)
                }
                return Unit
            }
            17 -> {
                // Calls the loader once and writes the loaded value into the shared `ObjectRef`.
                // The ref is kept in `capturedThird` across the suspension. The caller sees the
                // value only after this body completes.
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                val loaded: Any?
                val ref: Ref.ObjectRef<Any?>
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ref = capturedThird as Ref.ObjectRef<Any?>
                    IntrinsicsUtils.throwOnFailure(result)
                    loaded = result
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    ref = capturedFirst as Ref.ObjectRef<Any?>
                    val loader = capturedSecond as ValueLoader
                    capturedThird = ref
                    this.label = 1
                    loaded = loader.load(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                ref.element = loaded
                return Unit
            }
            18 -> {
                // Runs the block with the receiver scope and resumes the captured continuation
                // with its outcome. Unlike body 8, every Throwable is caught and routed to
                // `resumeWithError`.
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                var value: Any? = null
                val continuation: ContinuationHandle
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    continuation = capturedThird as ContinuationHandle
                    try {
                        IntrinsicsUtils.throwOnFailure(result)
                        value = result
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    val scope = capturedThird as TaskScope?
                    continuation = capturedFirst as ResumableContinuation
                    val block = capturedSecond as CoroutineContinuation
                    try {
                        capturedThird = continuation
                        this.label = 1
                        value = (block as BinaryFunction).invoke(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // The failure is wrapped as a result value so that one `exceptionOrNull` check
                // decides the path. For example, if the block throws an `IOException`, the wrapped
                // value yields that exception and `resumeWithError` receives it.
                if (failure != null) {
                    value = IntrinsicsUtils.createFailure(failure)
                }
                val error = Results.exceptionOrNull(value)
                val resumable = continuation as ResumableContinuation
                // A plain returned value has no exception, so it goes to `resume` unchanged.
                if (error == null) {
                    resumable.resume(value)
                } else {
                    resumable.resumeWithError(error)
                }
                return Unit
            }
            19 -> {
                // Builds a notification and posts it on the foreground-service channel type. The
                // controller and the channel type are saved in `capturedThird` and `capturedFirst`
                // while the build suspends.
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                val controller: NotificationController
                val built: Any?
                val channel: NotificationChannelType
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    channel = capturedFirst as NotificationChannelType
                    controller = capturedThird as NotificationController
                    IntrinsicsUtils.throwOnFailure(result)
                    built = result
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    controller = capturedSecond as NotificationController
                    channel = NotificationChannelType.FOREGROUND_SERVICE
                    capturedThird = controller
                    capturedFirst = channel
                    this.label = 1
                    built = controller.buildNotification(this)
                    if (built === suspended) {
                        return suspended
                    }
                }
                val notification = built as Notification
                // The notification is posted only when the channel type is not blocked and is
                // enabled. Otherwise the built notification is dropped without error.
                if (!NotificationChecks.isBlocked(controller.notificationManager(), controller.context as Context?, channel) && NotificationChecks.isEnabled(controller.notificationManager(), channel)) {
                    // Posted with a null tag and the fixed id 1020, so every post from this body
                    // uses the same tag and id pair.
                    controller.notificationManager().notify(null, 1020, notification)
                }
                return Unit
            }
            20 -> {
                // Submits the sync request and reports to the callback exactly once: `onSuccess`
                // when the submit completes, and `onError` otherwise.
                val callback = capturedSecond as CompletionCallback
                val request = capturedFirst as SyncRequest?
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // A failure delivered on resume goes to `onError`, and the body returns
                    // without calling `onSuccess`.
                    try {
                        IntrinsicsUtils.throwOnFailure(result)
                    } catch (e: Exception) {
                        callback.onError(e)
                        return Unit
                    }
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    try {
                        val service = (capturedThird as ItemSyncBridge).service
                        this.label = 1
                        if (service.remote.submit(request, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Exception) {
                        callback.onError(e)
                        return Unit
                    }
                }
                // An Exception thrown by `onSuccess` itself is also sent to `onError`, so in that
                // case the callback gets both calls.
                try {
                    callback.onSuccess()
                } catch (e: Exception) {
                    callback.onError(e)
                }
                return Unit
            }
            21 -> {
                // Fetches a response and passes it to `onResult`. Any Exception from the fetch or
                // from `onResult` is collected into `failure` and reported once through `onError`.
                val callback = capturedSecond as ResultCallback
                val request = capturedFirst as SyncRequest?
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                var failure: Exception? = null
                var fetched: Any? = null
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        IntrinsicsUtils.throwOnFailure(result)
                        fetched = result
                    } catch (e: Exception) {
                        failure = e
                    }
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    try {
                        val service = (capturedThird as ItemSyncBridge).service
                        this.label = 1
                        fetched = service.remote.fetch(request, this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // For example, if the fetch succeeds but `onResult` throws, that exception becomes
                // `failure` and `onError` receives it. If the fetch fails, `onResult` is never
                // called.
                if (failure == null) {
                    try {
                        callback.onResult(fetched as SyncResponse?)
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                if (failure != null) {
                    callback.onError(failure)
                }
                return Unit
            }
            22 -> {
                // Runs gesture detection on the pointer scope with start and end callbacks that
                // share the node and the callbacks. It returns either the suspension marker or
                // Unit.
                var outcome: Any? = Unit
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    IntrinsicsUtils.throwOnFailure(result)
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    val node = capturedThird as DragGestureNode
                    val pointerScope = capturedFirst as PointerScope?
                    val callbacks = capturedSecond as CallbackLambda?
                    this.label = 1
                    // Both callback objects are created fresh for each run and hold the same node
                    // and callback references.
                    val detected = Gestures.detect(pointerScope, GestureStartCallback(node, callbacks), GestureEndCallback(node, callbacks), this)
                    if (detected === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            23 -> {
                // Starts a device scan that reports into the captured list through the producer
                // scope. It then keeps the producer open until it closes, and the session closer
                // handles teardown.
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    IntrinsicsUtils.throwOnFailure(result)
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    val scope = capturedThird as ProducingScope
                    val manager = (capturedFirst as ScanSession).manager as ScanManager
                    val listener = ListSender(21, capturedSecond as ArrayList<*>?, scope)
                    val finder = (manager as DalnoraScanManager).finder
                    // The listener is replaced for this run, so results go to this scope's list
                    // from now on.
                    finder.listener = listener
                    ItemChecks.trace("uo.a", "findChipolos")
                    val scannerState = finder.scannerState as ScannerState
                    scannerState.discoveryTimer.reset()
                    scannerState.deviceCache.clear()
                    // The timer and the device cache are reset before the state is set, so the new
                    // state starts from a clean cache.
                    scannerState.setState(8)
                    val pairedDevices = PairedDevices.load(finder.context)
                    val scanner = finder.scanner as BleScanner
                    val onResult = ScanResultHandler(6, finder, pairedDevices)
                    val onError = ScanErrorHandler(finder, 13)
                    // With Bluetooth disabled, no scan job is launched, but the body still waits
                    // on `awaitClose` below.
                    if (BluetoothChecks.isEnabled(scanner.adapterSource)) {
                        // The check and the launch share the scanner's monitor. Callers that lock
                        // the same scanner cannot both find no active job and each launch one.
                        synchronized(scanner) {
                            val scanJob = scanner.scanJob
                            if (scanJob == null || !scanJob.isActive()) {
                                // The completion handler is attached before the job is stored, and
                                // it runs when the scan job finishes.
                                val job = Coroutines.launch(scanner.scope, null, null, TaskLambda(scanner, onResult, onError, null, 24), 3)
                                job.onCompletion(CompletionHandler(scanner, 7))
                                scanner.scanJob = job
                            }
                        }
                    }
                    val session = capturedFirst as ScanSession
                    val closer = SessionCloser(session, 6)
                    // Cleared because the label-1 resume only checks the result and never reads
                    // the scope.
                    capturedThird = null
                    this.label = 1
                    if (ProducerAwait.awaitClose(scope, closer, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            24 -> {
                // Emits the interaction into the source, then completes the optional
                // `Completable`. If the emit fails on resume, `throwOnFailure` throws before
                // `complete` is reached.
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    IntrinsicsUtils.throwOnFailure(result)
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    val source = capturedThird as InteractionSource
                    val interaction = capturedFirst as InteractionEvent?
                    this.label = 1
                    if (source.emit(interaction, this) === suspended) {
                        return suspended
                    }
                }
                // A null `Completable` is allowed, and then the emit is the only effect.
                val completable = capturedSecond as Completable?
                if (completable != null) {
                    completable.complete()
                }
                return Unit
            }
            25 -> {
                // Same flow as body 24 for an `InteractionUpdate`: completion happens only after a
                // successful emit.
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    IntrinsicsUtils.throwOnFailure(result)
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    val source = capturedThird as InteractionSource
                    val interaction = capturedFirst as InteractionUpdate?
                    this.label = 1
                    if (source.emit(interaction, this) === suspended) {
                        return suspended
                    }
                }
                // Skipped when no `Completable` was captured.
                val completable = capturedSecond as Completable?
                if (completable != null) {
                    completable.complete()
                }
                return Unit
            }
            26 -> return trackNetworkRequest(result)
            27 -> {
                // Tracks every constraint that applies to the work spec as one combined flow and
                // sends its states to the listener. The body ends only when that collection ends.
                val spec = capturedFirst as WorkSpec
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    IntrinsicsUtils.throwOnFailure(result)
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    val tracker = capturedThird as WorkConstraintsTracker
                    val controllers = tracker.controllers
                    // Keeps only the controllers that report a constraint for this spec. For
                    // example, if three controllers exist and two have a constraint, two flows are
                    // merged.
                    val activeControllers = ArrayList<Any?>()
                    val size = controllers.size
                    var index = 0
                    while (index < size) {
                        val controller = controllers[index]
                        index++
                        if ((controller as ConstraintController).hasConstraint(spec)) {
                            activeControllers.add(controller)
                        }
                    }
                    // The first argument sets the list's starting capacity from the filtered list.
                    // Each kept controller then contributes one tracking flow for the spec's
                    // constraints.
                    val flows = ArrayList<DataFlow>(CollectionUtils.sizeOrDefault(activeControllers, 10))
                    val activeSize = activeControllers.size
                    var activeIndex = 0
                    while (activeIndex < activeSize) {
                        val controller = activeControllers[activeIndex]
                        activeIndex++
                        flows.add((controller as ConstraintController).track(spec.constraints))
                    }
                    val flowArray = CollectionUtils.toList(flows).toTypedArray()
                    // The merged states pass through `distinctUntilChanged`, so the listener's
                    // collector does not receive the same combined state twice in a row.
                    val combined = Flows.distinctUntilChanged(MergedFlow(flowArray, 10))
                    val collector = ConstraintStateCollector(3, capturedSecond as ConstraintListener?, spec)
                    this.label = 1
                    if (combined.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            28 -> {
                // Runs the client lambda on the client's dispatcher and returns its result as this
                // body's result. Label 1 returns the resumed value after the failure check.
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    IntrinsicsUtils.throwOnFailure(result)
                    return result
                }
                IntrinsicsUtils.throwOnFailure(result)
                val client = (capturedThird as DalnoraService).client
                val settings = capturedFirst as ChipoloSettings?
                val dalnoraId = capturedSecond as DalnoraId?
                this.label = 1
                // The `withContext` result is returned as is, so a suspension marker passes up
                // unchanged.
                return Coroutines.withContext(client.dispatcher, ClientLambda(client, settings, dalnoraId, null, 1), this)
            }
            else -> {
                // Loads a bitmap for the map request on `Dispatchers.IO`. The loaded bitmap is
                // then wrapped and written into the captured state on whatever context resumes
                // this body.
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    IntrinsicsUtils.throwOnFailure(result)
                    loaded = result
                } else {
                    IntrinsicsUtils.throwOnFailure(result)
                    val context = capturedThird as Context?
                    val request = capturedFirst as MapRequest?
                    this.label = 1
                    loaded = Coroutines.withContext(Dispatchers.IO, BitmapLoadLambda(context, request, null, 17), this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // A null bitmap leaves `image` null. For example, if the load returns null, the
                // state receives `MapImageResult(null, true)`, and any bitmap gives
                // `MapImageResult(image, false)`.
                val bitmap = loaded as Bitmap?
                var image: AndroidImage? = null
                if (bitmap != null) {
                    image = AndroidImage(bitmap)
                }
                (capturedSecond as MutableState<Any?>).value = MapImageResult(image, image == null)
                return Unit
            }
        }
    }
}
