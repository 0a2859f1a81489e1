// Copies of library internals that no code of the program calls, moved out of DispatchHolder; left out of the build.
// Moved unchanged from app/dalnora/core/DispatchHolder.kt (members, constructors and toString branches of class
// DispatchHolder, with the interfaces they implemented there: PausedSlot, MatrixToWindowCalculator, FutureCallback,
// glide DataCallback d_2): Compose (paused precomposition apply/isComplete/cancel/resume/nodeState, matrix-to-window
// kind 6, dispatchOnPositioned, text ChangeList kind 19/recordChange, node vector clear), CameraX (state machine kind 18
// updateState, SurfaceProcessorNode/Camera2 onSuccess/onFailure), Glide (SourceGenerator d/f, GroupedLinkedMap kind 20
// take/put/removeLast), WorkManager StartStopTokens (kind 8 remove/contains/tokenFor).

import android.graphics.Matrix
import android.view.ViewParent
import androidx.camera.core.ProcessingException
import androidx.lifecycle.n0_2
import cameraimpl.CameraEntry
import cameraimpl.CameraRegistry
import cameraimpl.InternalCameraState
import camerastate.CameraError
import camerastate.PublicCameraState
import collections.ObjVector
import com.bumptech.glide.load.data.d_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.x3_2
import compat.ProcessorHolder
import fetch.SourceLoader
import graphics.MatrixConverter
import graphics.MatrixOps
import impl.CameraController
import impl.SessionHandle
import impl.StateOrdinals
import java.util.ArrayList
import java.util.HashMap
import java.util.NoSuchElementException
import java.util.Objects
import java.util.concurrent.CancellationException
import loaddata.LoadRequest
import modifier.ModifierNodeBase
import pause.PauseCallback
import pool.LinkedEntry
import pool.PoolKey
import processing.OutputConfig
import processing.OutputProcessor
import processing.ProcessorOutput
import snapshots.Snapshots
import support.MatrixMath
import com.google.common.util.concurrent.FutureCallback as ResultCallback
import textchange.TextChange
import transform.MatrixToWindowCalculator
import uinode.DelegatingNodeBase
import uinode.LayoutPhase
import uinode.NodeUtils
import uinode.PositionAwareNode
import uinode.TreeNode
import androidx.work.impl.model.WorkGenerationalId as WorkKey
import androidx.work.impl.StartStopTokens as TokenMap
import androidx.work.impl.StartStopToken as StartToken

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

    constructor(matrix: FloatArray) {
        type = 6
        first = matrix
        second = IntArray(2)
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

    fun clear() {
        (first as ObjVector<*>).clear()
    }

    fun contains(id: WorkKey): Boolean {
        return synchronized(second!!) {
            (first as TokenMap).contains(id)
        }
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

// ---- Moved in session 5 (C5) from app/dalnora/core/DispatchHolder.kt: CameraX capture-session constructor (type 22,
// CameraCaptureSession + SessionCallback), androidx.core WindowInsetsAnimationCompat.BoundsCompat constructor (Bounds ->
// lower/upper; files build type 1 directly as DispatchHolder(1, lower, upper)), and RxAndroidBle's operation-queue
// subscribe (EmitterSource supertype; no file builds a DispatchHolder over a BleOperation and a queue).
// Imports these lines use: android.hardware.camera2.CameraCaptureSession, session.SessionCallback,
// android.view.WindowInsetsAnimation, compat.BoundsCompat, reactive.EmitterSource, ble.BleLog, ble.BleOperation,
// blequeue.OperationQueue, blequeue.QueueEntry, di.RemovalAction, emitter.Emitter, emitterimpl.CreateEmitter,
// java.util.concurrent.PriorityBlockingQueue

    constructor(session: CameraCaptureSession, callback: SessionCallback) {
        type = 22
        primary = session
        secondary = callback
    }


    constructor(bounds: WindowInsetsAnimation.Bounds) {
        type = 1
        primary = BoundsCompat.lowerBound(bounds)
        secondary = BoundsCompat.upperBound(bounds)
    }


    override fun subscribe(emitter: Any?) {
        val source = emitter as Emitter
        val operation = primary as BleOperation
        val entry = QueueEntry(operation, source)
        // Cancelling the emitter runs this removal action for the entry.
        val removal = RemovalAction(2, this, entry)
        (source as CreateEmitter).setCancellable(removal)
        if (BleLog.level <= 3) {
            BleLog.log("QUEUED   %s(%d)", operation.javaClass.simpleName, System.identityHashCode(operation))
        }
        ((secondary as OperationQueue).entries.queue as PriorityBlockingQueue<Any?>).add(entry)
    }

