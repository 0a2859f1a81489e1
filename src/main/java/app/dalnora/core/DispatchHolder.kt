package app.dalnora.core

import analytics.AppState
import app.analytics3.DeviceProperties
import android.bluetooth.BluetoothAdapter
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.hardware.camera2.CameraCaptureSession
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.ViewParent
import android.view.WindowInsetsAnimation
import android.widget.FrameLayout

import androidx.camera.core.ProcessingException
import androidx.lifecycle.j1_2
import androidx.lifecycle.n0_2

import animations.ShowAnimation
import banner.BannerContent
import banner.BannerState
import ble.BleLog
import ble.BleOperation
import blequeue.OperationQueue
import blequeue.QueueEntry
import bonding.BondCallback
import bonding.BondingSession
import cameraimpl.CameraEntry
import cameraimpl.CameraRegistry
import cameraimpl.InternalCameraState
import camerastate.CameraError
import camerastate.PublicCameraState
import collections.ObjVector

import com.bumptech.glide.c_2
import com.bumptech.glide.load.data.d_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.material.bottomappbar.a_2
import com.google.android.play.core.appupdate.b_2
import com.google.firebase.analytics.FirebaseAnalytics

import compat.BoundsCompat
import compat.ProcessorHolder
import databinding.BannerBinding
import di.RemovalAction
import di.ServiceProvider
import emitter.Emitter
import emitterimpl.CreateEmitter
import extras.ExtraValue
import fetch.SourceLoader
import geo.Coordinates
import graphics.MatrixConverter
import graphics.MatrixOps
import impl.CameraController
import impl.GattHandle
import impl.SessionHandle
import impl.StateOrdinals
import javax.inject.Provider as InstanceProvider

import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.NoSuchElementException
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.PriorityBlockingQueue

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import loaddata.LoadRequest
import location.LocationSource
import locationerror.SaveLocationError
import logging.LogUtils
import logging.Logger
import mac.MacAddress
import modifier.ModifierNodeBase

import net.dalnora.app.ui.common.DalnoraToolbar

import outcome.Failure
import outcome.Outcome
import outcome.Success
import pause.PauseCallback
import pkg.PackageUtil
import pool.LinkedEntry
import pool.PoolKey
import processing.OutputConfig
import processing.OutputProcessor
import processing.ProcessorOutput
import publish.ContentPublisher
import reactive.EmitterSource
import savedlocation.CreateSavedLocationTask
import savedlocation.SavedLocationRepository
import session.SessionCallback
import smartlog.ActionableMessage
import smartlog.BatteryMessage
import smartlog.ConnectionMessage
import smartlog.EventMessage
import smartlog.InfoMessage
import smartlog.LocationMessage
import smartlog.SmartlogMessage
import smartlog.TipMessage
import smartlog.UpdateMessage
import smartlog.WarningMessage
import smartlog.WelcomeMessage
import smartlogrepo.SmartlogDetailsRepository
import snapshots.Snapshots
import support.MatrixMath
import com.google.common.util.concurrent.FutureCallback as ResultCallback
import tasks.CompletionListener
import tasks.TaskResult
import tasks.TaskSource
import textchange.TextChange
import transform.MatrixToWindowCalculator
import transitions.BannerTransition
import uinode.DelegatingNodeBase
import uinode.LayoutPhase
import uinode.NodeUtils
import uinode.PendingTasks
import uinode.PositionAwareNode
import uinode.TreeNode
import androidx.work.impl.model.WorkGenerationalId as WorkKey
import androidx.work.impl.StartStopTokens as TokenMap
import androidx.work.impl.StartStopToken as StartToken

/**
 * Each constructor fixes type and decides what first and second hold, and the methods read them
 * through unchecked casts. A method works only on an instance built by the matching constructor.
 * onSuccess, onFailure and toString switch on type.
 */
class DispatchHolder : PausedSlot, MatrixToWindowCalculator, EmitterSource, ResultCallback<Any?>,
    InstanceProvider<Any?>, d_2<Any?>, CompletionListener {
    @JvmField
    val type: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        this.first = first
        this.second = second
    }

    /**
     * Takes second before first. The Boolean only selects this overload.
     */
    constructor(type: Int, second: Any?, first: Any?, reversed: Boolean) {
        this.type = type
        this.second = second
        this.first = first
    }

    constructor(tasks: PendingTasks, source: TaskSource) {
        type = 14
        first = source
        second = tasks
    }

    constructor(value: ExtraValue) {
        type = 28
        second = value
    }

    constructor(binding: BannerBinding) {
        type = 15
        first = binding
        second = BannerState.HIDDEN
    }

    constructor(owner: j1_2) {
        type = 25
        first = owner
    }

    constructor(context: Context, analytics: FirebaseAnalytics) {
        type = 2
        first = context
        second = analytics
    }

    /**
     * Type 20 sets up a sentinel head and a key-to-entry map for take, put and removeLast. Any
     * other type gets an empty vector of capacity 16.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            20 -> {
                first = LinkedEntry(null)
                second = HashMap<Any?, Any?>()
            }
            else -> first = ObjVector(arrayOfNulls<TreeNode>(16), 0)
        }
    }

    /**
     * The new list gets fresh copies of the previous list's changes, so later edits do not reach
     * previous. The second list starts empty.
     */
    constructor(previous: DispatchHolder?) {
        type = 19
        first = ObjVector(arrayOfNulls<TextChange>(16), 0)
        second = ObjVector(arrayOfNulls<TextChange>(16), 0)
        if (previous != null) {
            val changes = previous.first as ObjVector<TextChange>?
            if (changes != null) {
                val content = changes.content
                val size = changes.size
                for (i in 0 until size) {
                    val change = content[i] as TextChange
                    (first as ObjVector<TextChange>).add(
                        TextChange(change.start, change.end, change.originalStart, change.originalEnd)
                    )
                }
            }
        }
    }

    constructor(session: CameraCaptureSession, callback: SessionCallback) {
        type = 22
        first = session
        second = callback
    }

    constructor(registry: CameraRegistry) {
        type = 18
        first = registry
        val liveData = n0_2<Any?>()
        second = liveData
        // Starts at public state 5, the same state updateState gives for internal ordinals 0 and
        // 2.
        liveData.k(PublicCameraState(5, null))
    }

    constructor(tokens: TokenMap) {
        type = 8
        first = tokens
        // Lock object for remove, contains and tokenFor, which all synchronize on second.
        second = Any()
    }

    constructor(bounds: WindowInsetsAnimation.Bounds) {
        type = 1
        first = BoundsCompat.lowerBound(bounds)
        second = BoundsCompat.upperBound(bounds)
    }

    constructor(matrix: FloatArray) {
        type = 6
        first = matrix
        second = IntArray(2)
    }

    companion object {

        @JvmStatic
        fun propertiesBundle(props: DeviceProperties): Bundle {
            val pseudoIdObj = LogUtils.asString(props.id)
            val pseudoIdPair = Pair("dalnora_pseudo_id", pseudoIdObj)
            val hwRevision = props.hwRevision
            val hwRevisionPair = Pair("dalnora_hw_revision", hwRevision)
            // A null firmware version is sent as "unknown".
            val fwVersionString = props.firmwareVersion?.toString() ?: "unknown"
            return b_2.q(pseudoIdPair, hwRevisionPair, Pair("dalnora_fw_version", fwVersionString))
        }

        // Walks the node tree and notifies position-aware modifier nodes (kind 0x100) of placed, idle nodes.
        @JvmStatic
        fun dispatchOnPositioned(node: TreeNode) {
            // The whole subtree is skipped when positionCallbackCount is zero. Otherwise the
            // children are visited even when this node was not idle, attached and laid out, and
            // its pending flag is cleared either way.
            if (node.positionCallbackCount > 0) {
                if (node.layoutDelegate.layoutState == LayoutPhase.Idle && !node.isMeasurePending() &&
                    !node.isLayoutPending() && !node.isDeactivated && node.isAttached()
                ) {
                    var modifierNode: ModifierNodeBase? = node.nodes.head as ModifierNodeBase
                    // The aggregate kind set covers this node and every node after it in the
                    // chain, so a clear 0x100 bit means none of them needs the callback. The head
                    // is assumed non-null.
                    if ((modifierNode!!.aggregateChildKindSet and 0x100) != 0) {
                        while (modifierNode != null) {
                            if ((modifierNode.kindSet and 0x100) != 0) {
                                var current: ModifierNodeBase? = modifierNode
                                var stack: ObjVector<ModifierNodeBase>? = null
                                while (current != null) {
                                    if (current is PositionAwareNode) {
                                        current.onPositioned(NodeUtils.requireCoordinator(current, 256))
                                    } else if ((current.kindSet and 0x100) != 0 && current is DelegatingNodeBase) {
                                        var delegate: ModifierNodeBase? = current.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x100) != 0) {
                                                // The first matching delegate is followed in place
                                                // without allocating. From the second match on, the
                                                // held node and each further match go onto a stack
                                                // that is created lazily with capacity 16.
                                                if (++count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = ObjVector(arrayOfNulls<ModifierNodeBase>(16), 0)
                                                    }
                                                    if (current != null) {
                                                        stack.add(current)
                                                        current = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        // With exactly one matching delegate, the walk continues
                                        // with it directly and leaves the stack untouched.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    // Takes the next pending delegate. Null, once the stack is
                                    // empty or was never made, ends the inner walk.
                                    current = NodeUtils.pop(stack)
                                }
                            }
                            // Stops scanning once no later node in the chain carries the bit.
                            if ((modifierNode.aggregateChildKindSet and 0x100) == 0) {
                                break
                            }
                            modifierNode = modifierNode.child
                        }
                    }
                }
                node.needsPositionDispatch = false
                val children = node.children()
                val content = children.content
                val size = children.size
                for (i in 0 until size) {
                    dispatchOnPositioned(content[i] as TreeNode)
                }
            }
        }
    }

    private fun onFailureNoop(e: Throwable) = Unit

    fun show(offset: Float, content: BannerContent) {
        val root = (first as BannerBinding).root as FrameLayout
        second = BannerState.SHOWING
        doOnLayout(ShowAnimation(root, this, offset, content))
        root.visibility = View.VISIBLE
    }

    fun animateVisibility(hide: Boolean, toolbar: DalnoraToolbar, onHidden: () -> Unit) {
        val root: View = (first as BannerBinding).root as FrameLayout
        // A hide request for a banner that is not visible skips the animation: the state becomes
        // HIDDEN and onHidden runs at once.
        if (root.visibility == View.VISIBLE || !hide) {
            // Ordinals 1, 3 and 4 return without changing state and without calling onHidden.
            when ((second as BannerState).ordinal) {
                0, 2 -> {}
                1, 3, 4 -> return
                else -> throw NoWhenBranchMatchedException()
            }
            second = if (hide) BannerState.HIDING else BannerState.SLIDING_UP_AND_SHOW
            doOnLayout(BannerTransition(root, this, toolbar, hide, onHidden, 4))
            root.visibility = View.VISIBLE
            return
        }
        second = BannerState.HIDDEN
        onHidden()
    }

    fun remove(id: WorkKey): StartToken? {
        return synchronized(second!!) {
            (first as TokenMap).remove(id)
        }
    }

    /**
     * Recurses to the topmost View parent first, so ancestor transforms are composed before this
     * view's. Each step pre-multiplies into matrix, so the outermost call must start from
     * identity. The scratch array in first is overwritten at every level.
     */
    fun transformMatrixToWindow(view: View, matrix: FloatArray) {
        val tmpMatrix = first as FloatArray
        val parent: ViewParent? = view.parent
        if (parent is View) {
            transformMatrixToWindow(parent, matrix)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            MatrixOps.reset(tmpMatrix)
            MatrixOps.translate(tmpMatrix, scrollX, scrollY)
            MatrixMath.preTransform(matrix, tmpMatrix)
            val left = view.left.toFloat()
            val top = view.top.toFloat()
            MatrixOps.reset(tmpMatrix)
            MatrixOps.translate(tmpMatrix, left, top)
            MatrixMath.preTransform(matrix, tmpMatrix)
        } else {
            // The view with no View parent uses its window location instead of left and top. The
            // IntArray in second is reused for it.
            val position = second as IntArray
            view.getLocationInWindow(position)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            MatrixOps.reset(tmpMatrix)
            MatrixOps.translate(tmpMatrix, scrollX, scrollY)
            MatrixMath.preTransform(matrix, tmpMatrix)
            val x = position[0].toFloat()
            val y = position[1].toFloat()
            MatrixOps.reset(tmpMatrix)
            MatrixOps.translate(tmpMatrix, x, y)
            MatrixMath.preTransform(matrix, tmpMatrix)
        }
        // The view's own transform is applied last and skipped when it is identity.
        val viewMatrix: Matrix = view.matrix
        if (!viewMatrix.isIdentity) {
            MatrixConverter.copyFrom(viewMatrix, tmpMatrix)
            MatrixMath.preTransform(matrix, tmpMatrix)
        }
    }

    fun updateState(internalState: InternalCameraState, error: CameraError?) {
        val newState: PublicCameraState
        // Error code 8 forces public state 5, whatever the internal state.
        if (error != null && error.code == 8) {
            newState = PublicCameraState(5, error)
        } else {
            newState = when (internalState.ordinal) {
                0, 2 -> PublicCameraState(5, error)
                1, 4 -> PublicCameraState(4, error)
                // Internal ordinal 3 maps to 2 while any registered camera is CLOSING and to 1
                // otherwise, dropping the error in both cases. The registry lock is held only for
                // the scan.
                3 -> {
                    val registry = first as CameraRegistry
                    var closing = false
                    synchronized(registry.lock) {
                        val iterator = registry.cameraStates.entries.iterator()
                        while (iterator.hasNext()) {
                            if ((iterator.next().value as CameraEntry).state == InternalCameraState.CLOSING) {
                                closing = true
                                break
                            }
                        }
                    }
                    if (closing) PublicCameraState(2, null) else PublicCameraState(1, null)
                }
                5 -> PublicCameraState(2, error)
                6, 7 -> PublicCameraState(3, error)
                else -> throw IllegalStateException("Unknown internal camera state: $internalState")
            }
        }
        g4_2.x("CameraStateMachine", "New public camera state $newState from $internalState and $error")
        val liveData = second as n0_2<Any?>
        // Publishes only on a change, so repeated calls with the same result do not notify
        // observers again.
        if (!Objects.equals(liveData.d(), newState)) {
            g4_2.x("CameraStateMachine", "Publishing new public camera state $newState")
            liveData.k(newState)
        }
    }

    /**
     * Resets to identity first, because transformMatrixToWindow only pre-multiplies onto what
     * matrix already holds.
     */
    override fun calculateMatrixToWindow(view: View, matrix: FloatArray) {
        MatrixOps.reset(matrix)
        transformMatrixToWindow(view, matrix)
    }

    override fun apply(): SlotHandle {
        val state = first as SubcompositionsState
        val nodeState = nodeState()
        if (nodeState != null) {
            state.completePrecomposition(nodeState, false)
        }
        // The handle is returned even when there is no node state and nothing was precomposed.
        return state.handleFor(second)
    }

    override fun isComplete(): Boolean {
        val nodeState = nodeState()
        if (nodeState != null) {
            val composition = nodeState.pausedComposition
            if (composition != null) {
                return composition.c()
            }
        }
        return true
    }

    override fun onSuccess(result: Any?) {
        when (type) {
            3 -> {
                val output = result as ProcessorOutput
                try {
                    ((second as ProcessorHolder).processor as OutputProcessor).onOutput(output)
                } catch (e: ProcessingException) {
                    g4_2.B("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e)
                }
                return
            }
            else -> {
                val controller = second as CameraController
                controller.releasedSessions.remove(first as SessionHandle)
                val stateOrdinal = StateOrdinals.ordinalOf(controller.internalState)
                // The camera is closed only when no released sessions remain and the state ordinal
                // is 1, 5 or 6, or 7 with a nonzero errorCode. For example, ordinal 7 with
                // errorCode 0 returns here and leaves the device open.
                if (stateOrdinal != 1 && stateOrdinal != 5) {
                    if (stateOrdinal != 6 && (stateOrdinal != 7 || controller.errorCode == 0)) {
                        return
                    }
                    controller.debugLog(
                        "Camera reopen required. Checking if the current camera can be closed safely.",
                        null
                    )
                }
                if (controller.releasedSessions.isEmpty()) {
                    if (controller.cameraDevice != null) {
                        controller.debugLog("closing camera", null)
                        controller.cameraDevice!!.close()
                        controller.cameraDevice = null
                    }
                }
                return
            }
        }
    }

    override fun cancel() {
        if (nodeState()?.pausedComposition != null) {
            SubcompositionsState.cancelSlot(first as SubcompositionsState, second)
        }
    }

    override fun d(e: Exception) {
        val loader = second as SourceLoader
        val request = first as LoadRequest
        val loading = loader.loadingData
        // The identity check drops callbacks from a request that is no longer the one being
        // loaded.
        if (loading != null && loading === request) {
            val callback = loader.callback
            val originKey = loader.originKey
            val fetcher = request.fetcher
            callback.onFetchFailed(originKey, e, fetcher, fetcher.c())
        }
    }

    /**
     * Records an edit over start..end that grows it by delta. A null change is built fresh, using
     * the shift left by the last recorded change. A given change is widened to cover the range.
     * The result is always appended to second.
     */
    fun recordChange(change: TextChange?, start: Int, end: Int, delta: Int) {
        var target = change
        val changes = second as ObjVector<TextChange>
        var size = changes.size
        val offset: Int
        if (size == 0) {
            offset = 0
        } else {
            if (size == 0) {
                throw NoSuchElementException("MutableVector is empty.")
            }
            size--
            val last = changes.content[size] as TextChange
            // The shift so far is the last change's end minus its originalEnd. Example: a last
            // change of (2,5)->(2,8) gives offset 3, so start 10, end 12, delta 1 is recorded as
            // (7,9)->(10,13).
            offset = last.end - last.originalEnd
        }
        if (target == null) {
            val originalStart = start - offset
            target = TextChange(start, end + delta, originalStart, end - start + originalStart)
        } else {
            if (target.start > start) {
                target.start = start
                target.originalStart = start
            }
            val currentEnd = target.end
            // Widening the end keeps the change's existing end shift, so originalEnd moves by the
            // same amount as end.
            if (end > currentEnd) {
                val endOffset = currentEnd - target.originalEnd
                target.end = end
                target.originalEnd = end - endOffset
            }
            // Delta is applied after widening, so it moves only the end.
            target.end += delta
        }
        changes.add(target)
    }

    override fun f(data: Any?) {
        val loader = second as SourceLoader
        val request = first as LoadRequest
        val loading = loader.loadingData
        if (loading != null && loading === request) {
            val strategy = loader.helper.diskCacheStrategy
            // Cacheable non-null data is stored and loading is rescheduled with 2, instead of
            // being reported as ready here.
            if (data != null && strategy.isDataCacheable(request.fetcher.c())) {
                loader.dataToCache = data
                loader.callback.reschedule(2)
                return
            }
            val callback = loader.callback
            val sourceKey = request.sourceKey
            val fetcher = request.fetcher
            callback.onFetchReady(sourceKey, data, fetcher, fetcher.c(), loader.originKey)
        }
    }

    override fun get(): Any {
        return TypedPair(
            9,
            (first as LocationSource).get() as ContentResolver,
            (second as ServiceProvider).get() as LocationManager
        )
    }

    override fun resume(shouldPause: PauseCallback): Boolean {
        val nodeState = nodeState()
        var observer: ((Any) -> Unit)? = null
        val composition = nodeState?.pausedComposition
        // Returns true with nothing done when there is no paused composition or it is already
        // complete.
        if (composition != null && !composition.c()) {
            val state = first as SubcompositionsState
            val snapshot = Snapshots.current()
            if (snapshot != null) {
                observer = snapshot.readObserver()
            }
            val previous = Snapshots.makeCurrent(snapshot)
            val resumed: Boolean
            try {
                val root = state.root
                // Remeasure requests are ignored while the paused composition resumes, and
                // honoured again after it returns.
                root.ignoreRemeasureRequests = true
                resumed = composition.e(shouldPause)
                root.ignoreRemeasureRequests = false
            } finally {
                // Restores the previous snapshot even when resuming throws.
                Snapshots.restore(snapshot, previous, observer)
            }
            return resumed
        }
        return true
    }

    override fun subscribe(emitter: Any?) {
        val source = emitter as Emitter
        val operation = first as BleOperation
        val entry = QueueEntry(operation, source)
        // Cancelling the emitter runs this removal action for the entry.
        val removal = RemovalAction(2, this, entry)
        (source as CreateEmitter).setCancellable(removal)
        if (BleLog.level <= 3) {
            BleLog.log("QUEUED   %s(%d)", operation.javaClass.simpleName, System.identityHashCode(operation))
        }
        ((second as OperationQueue).entries.queue as PriorityBlockingQueue<Any?>).add(entry)
    }

    fun clear() {
        (first as ObjVector<*>).clear()
    }

    fun contains(id: WorkKey): Boolean {
        return synchronized(second!!) {
            (first as TokenMap).contains(id)
        }
    }

    fun buildAppInfoBundle(appInfo: AppState): Bundle {
        val context = first as Context
        val versionCodeObj = c_2.l(context)
        val versionCodePair = Pair("app_version_code", versionCodeObj)
        // Falls back to an empty name when the package is not found or has no version name.
        var versionName = ""
        try {
            val packageName = context.packageName
            val packageVersionName = PackageUtil.getPackageInfo(context, packageName).versionName
            if (packageVersionName != null) {
                versionName = packageVersionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // Booleans are sent as 1 or 0.
        val inForeground = if (appInfo.inForeground) 1 else 0
        val inInteractive = if (appInfo.interactive) 1 else 0
        val inDoze = if (appInfo.inDoze) 1 else 0
        val onCharger = if (appInfo.onCharger) 1 else 0
        val unrestricted = if (appInfo.batteryUnrestricted) 1 else 0
        return b_2.q(
            versionCodePair,
            Pair("app_version_name", versionName),
            Pair("ble_version_name", "2.9"),
            Pair("app_build_type", "release"),
            Pair("app_in_foreground", inForeground),
            Pair("device_in_interactive_state", inInteractive),
            Pair("device_in_doze", inDoze),
            Pair("device_on_charger", onCharger),
            Pair("battery_unrestricted", unrestricted)
        )
    }

    override fun onFailure(t: Throwable) {
        when (type) {
            3 -> {
                val targets = (first as OutputConfig).targets
                // A cancelled surface for target 2 is logged briefly without the throwable. Any
                // other failure is logged with the target and the throwable.
                if (targets == 2 && t is CancellationException) {
                    g4_2.x("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    g4_2.r0(
                        "SurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + x3_2.u(targets),
                        t
                    )
                }
                return
            }
            else -> return
        }
    }

    fun doOnLayout(action: (View) -> Unit) {
        val root: View = (first as BannerBinding).root as FrameLayout
        // The action runs now only when the root is laid out with no layout pending. Otherwise it
        // waits for the next layout change.
        if (root.isLaidOut && !root.isLayoutRequested) {
            action(root)
            return
        }
        root.addOnLayoutChangeListener(a_2(action, 1))
    }

    /**
     * Returns the value added last under key, or null when there is none. A miss still creates an
     * empty entry. The entry then moves right after the head, so removeLast, which starts from the
     * tail, reaches recently taken keys last.
     */
    fun take(key: PoolKey): Any? {
        val map = second as HashMap<Any?, Any?>
        var entry = map[key] as LinkedEntry?
        if (entry == null) {
            entry = LinkedEntry(key)
            map[key] = entry
        } else {
            // The map already holds an equal key, so the passed key is offered back rather than
            // stored.
            key.offer()
        }
        // Unlink the entry and move it right after the head.
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        val head = first as LinkedEntry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        val values = entry.values
        var size = values?.size ?: 0
        if (size > 0) {
            size--
            return entry.values!!.removeAt(size)
        }
        return null
    }

    fun nodeState(): NodeState? {
        val state = first as SubcompositionsState
        val node = state.slotIdToNode.get(second) as TreeNode?
        if (node != null) {
            return state.nodeToState.get(node) as NodeState?
        }
        return null
    }

    suspend fun createSavedLocation(
        itemId: String,
        coordinates: Coordinates,
        colorHex: String,
        emoji: Int,
    ): Any {
        if (Logger.isLoggable(4)) {
            Logger.log(4, "Creating a saved location.", null)
        }
        // Without a last known location, returns a failure before the repository is called.
        val point = (first as LocationSource).lastLocation() ?: return Failure(Unit)
        val repository = second as SavedLocationRepository
        val outcome = (repository.scope as CoroutineScope).async(
            repository.dispatcher as CoroutineDispatcher,
            block = CreateSavedLocationTask(repository, point, itemId, coordinates, colorHex, emoji, null)
        ).await() as Outcome
        if (outcome is Success) {
            if (Logger.isLoggable(3)) {
                Logger.log(3, "Saved location created.", null)
            }
            return Success(outcome.value)
        }
        if (outcome !is Failure) {
            throw NoWhenBranchMatchedException()
        }
        val reason = outcome.error
        Logger.log(6, null, IOException("Failed to create a saved location. Reason: $reason"))
        val error = reason as SaveLocationError
        // Only error ordinal 0 maps to a failure; any other ordinal throws.
        return when (error.ordinal) {
            0 -> Failure(Unit)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun performLogAction(entity: SmartlogMessage) {
        if (Logger.isLoggable(4)) {
            val message = "Log message action performed for message: $entity"
            Logger.log(4, message, null)
        }
        // Only actionable messages are updated. The other listed kinds do nothing, and an unlisted
        // kind throws.
        if (entity !is ActionableMessage) {
            if (entity !is InfoMessage && entity !is TipMessage && entity !is WarningMessage &&
                entity !is EventMessage && entity !is LocationMessage && entity !is UpdateMessage &&
                entity !is WelcomeMessage && entity !is BatteryMessage && entity !is ConnectionMessage
            ) {
                throw NoWhenBranchMatchedException()
            }
        } else {
            val smartlogDetailsRepository = first as SmartlogDetailsRepository
            // The copy is stamped with the current time before it is stored, and then the
            // publisher is notified.
            val logMessage = ActionableMessage.copyOf(entity, false, null, null, Date(), null, 57343)
            smartlogDetailsRepository.update(logMessage)
            val contentPublisher = second as ContentPublisher
            contentPublisher.notifyChanged()
        }
    }

    fun isStable(): Boolean {
        val ordinal = (second as BannerState).ordinal
        // Ordinals 2 and 3 count as unstable, and 0, 1 and 4 as stable.
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal == 2 || ordinal == 3) {
                return false
            }
            if (ordinal != 4) {
                throw NoWhenBranchMatchedException()
            }
        }
        return true
    }

    override fun toString(): String {
        when (type) {
            1 -> return "Bounds{lower=$first upper=$second}"
            19 -> {
                val builder = StringBuilder("ChangeList(changes=[")
                val changes = first as ObjVector<*>
                val content = changes.content
                val size = changes.size
                for (i in 0 until size) {
                    val change = content[i] as TextChange
                    builder.append(
                        "(${change.originalStart},${change.originalEnd})->(${change.start},${change.end})"
                    )
                    if (i < (first as ObjVector<*>).size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append("])").toString()
            }
            20 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = first as LinkedEntry
                var current = head.next
                var hasEntries = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.key)
                    builder.append(':')
                    val values = current.values
                    builder.append(values?.size ?: 0)
                    builder.append("}, ")
                    current = current.next
                    hasEntries = true
                }
                // Drops the trailing separator after the last entry.
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            else -> return super.toString()
        }
    }

    fun onBonded() {
        val callback = first as BondCallback
        LogUtils.info("yw.i", "Bonded successfully.")
        val session = second as BondingSession
        val address = (session.connection.gatt as GattHandle).device().address
        // A null address is reported through the callback, while an invalid one throws instead.
        if (address == null) {
            val error = IllegalStateException("Bonded address is null.")
            LogUtils.error("yw.i", "Bonded address is null.", error)
            callback.onFailure(session, error)
            return
        }
        var valid = true
        // If the check itself throws a RuntimeException, the address is treated as valid.
        try {
            valid = BluetoothAdapter.checkBluetoothAddress(address)
        } catch (e: RuntimeException) {
        }
        if (!valid) {
            throw IllegalArgumentException("Invalid Bluetooth address: " + address)
        }
        val macAddress = MacAddress(address)
        session.info.address = macAddress
        // The pending bond request is cleared before update and before success is reported.
        session.bondRequest = null
        session.update()
        callback.onSuccess(session)
    }

    override fun onComplete(task: TaskResult) {
        ((second as PendingTasks).pending as MutableMap<Any?, Any?>).remove(first as TaskSource)
    }

    fun put(key: PoolKey, value: Any?) {
        val map = second as HashMap<Any?, Any?>
        var entry = map[key] as LinkedEntry?
        if (entry == null) {
            // New keys are linked just before the head, at the tail, which is where removeLast
            // starts.
            entry = LinkedEntry(key)
            entry.prev = entry
            // Link the new entry in front of the head (at the tail of the list).
            val head = first as LinkedEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            map[key] = entry
        } else {
            key.offer()
        }
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values!!.add(value)
    }

    fun tokenFor(id: WorkKey): StartToken {
        return synchronized(second!!) {
            (first as TokenMap).tokenFor(id)
        }
    }

    /**
     * Walks from the tail toward the head. Each empty entry is unlinked, dropped from the map and
     * its key offered back, until a value is found. Returns null only when every entry is empty.
     */
    fun removeLast(): Any? {
        val head = first as LinkedEntry
        var last = head.prev
        while (true) {
            val isHead = last == head
            val key = last.key
            var value: Any? = null
            if (isHead) {
                return null
            }
            val values = last.values
            var size = values?.size ?: 0
            if (size > 0) {
                size--
                value = last.values!!.removeAt(size)
            }
            if (value != null) {
                return value
            }
            val prev = last.prev
            prev.next = last.next
            last.next.prev = prev
            (second as HashMap<Any?, Any?>).remove(key)
            (key as PoolKey).offer()
            // The unlinked node still points at its predecessor, so the walk continues toward the
            // head.
            last = last.prev
        }
    }
}
