// Copies of library internals that no code of the program calls, moved out of DragTracker.kt; left out of the build.
package app.coroutines

import geometry.PackedOffset
import nodes.NodeUtils
import pointer.PointerChange
import pointer.PointerEventInfo
import velocity.VelocitySampler
import java.util.ArrayList
import kotlin.math.abs

/**
 * Keeps one reusable object per drag phase, so events reuse them instead of allocating.
 * activeState points at the current phase.
 */
class DragTracker(val owner: DragGestureNode) {

  var pressState: NotStartedPhase? = null
  var dragState: DraggingPhase? = null
  var pendingFling: StartedPhase? = null
  var pendingRelease: ReleasedPhase? = null
  var activeState: DragPhase? = null
  var velocityTracker: VelocitySampler? = null
  var scrollState: SlopTracker? = null

  // Packed offset; the initial value marks an unknown position.
  var lastPosition: Long = 9205357640488583168L
  val startHistory = SampleBuffer().apply { samples = ArrayList() }

  // The last three deltas; their average is sent to the node.
  val history = SampleBuffer().apply { samples = ArrayList() }
  var accumulatedOffset: Long = 0L

  fun resetDragState() {
    val state = pressState ?: NotStartedPhase().also { pressState = it }
    state.status = PhaseStatus.NotInitialized
    state.consumed = false
    activeState = state
  }

  fun recordRelease(change: PointerChange, pointerId: Long, slopTracker: SlopTracker) {
    val state = pendingRelease ?: ReleasedPhase().also { pendingRelease = it }
    state.pointerEvent = change
    state.pointerId = pointerId
    slopTracker.totalDelta = 0L
    activeState = state
  }

  fun getVelocityTracker(): VelocitySampler =
    velocityTracker ?: throw IllegalArgumentException("Velocity Tracker not initialized.")

  fun addMovement(change: PointerChange, event: PointerEventInfo, delta: Long) {
    val node = owner
    val position = NodeUtils.requireCoordinates(node).toRootPosition(0L)
    // Movement of the node itself in root coordinates is accumulated into accumulatedOffset. The
    // first event after the unknown marker only records the position.
    if (!PackedOffset.equalsPacked(lastPosition, 9205357640488583168L) && !PackedOffset.equalsPacked(position, lastPosition)) {
      accumulatedOffset = PackedOffset.plus(accumulatedOffset, PackedOffset.minus(position, lastPosition))
    }
    lastPosition = position

    val orientation = node.axis!!
    // Only the delta component along the node's axis counts (the low 32 bits for vertical). Moves
    // of 2 px or less are ignored.
    val movementAlongAxis = abs(Float.fromBits((if (orientation == ScrollAxis.Vertical) delta and 0xffffffffL else delta shr 32).toInt()))
    if (movementAlongAxis > 2.0f) {
      if (velocityTracker == null) velocityTracker = VelocitySampler(8)
      DragPhase.addSample(getVelocityTracker(), change, node.axis, event, startHistory, accumulatedOffset)

      val samples = history.samples
      // This is a three-slot ring: once full, index overwrites the oldest sample and wraps back to
      // 0 after 3.
      if (samples.size == 3) {
        samples[history.index++] = PackedOffset(delta)
      } else {
        samples.add(PackedOffset(delta))
      }
      if (history.index == 3) history.index = 0

      // The average is over at most three samples. Example: x deltas 3, 6 and 9 send 6.
      val averageX = samples.map { sample -> Float.fromBits(((sample as PackedOffset).packed shr 32).toInt()) }.average().toFloat()
      val averageY = samples.map { sample -> Float.fromBits(((sample as PackedOffset).packed and 0xffffffffL).toInt()) }.average().toFloat()

      node.sendEvent(DragDeltaEvent((averageX.toRawBits().toLong() shl 32) or (averageY.toRawBits().toLong() and 0xffffffffL), true))
    }
  }

  fun finishDrag(change: PointerChange, previousChange: PointerChange, event: PointerEventInfo, slopOffset: Long) {
    // The sampler is created lazily if no earlier movement created it.
    if (velocityTracker == null) velocityTracker = VelocitySampler(8)

    // The offset is reset before sampling, so the final sample carries no accumulated node
    // movement.
    accumulatedOffset = 0L

    val tracker = getVelocityTracker()
    val node = owner
    DragPhase.addSample(tracker, change, node.axis, event, startHistory, accumulatedOffset)

    val dragDelta = PackedOffset.minus(DragPhase.pointerPosition(previousChange, node.axis, event), slopOffset)
    lastPosition = NodeUtils.requireCoordinates(node).toRootPosition(0L)
    node.sendEvent(DragStopEvent(dragDelta))
    // The history is cleared so the next drag averages only its own deltas.
    history.index = 0
    history.samples.clear()
  }

  companion object {
    @JvmStatic
    fun startDrag(
      tracker: DragTracker,
      change: PointerChange,
      pointerId: Long,
      initialDelta: Long,
      mask: Int,
    ) {
      var delta = initialDelta
      // Bit 4 of mask discards initialDelta.
      if ((mask and 4) != 0) {
        delta = 0L
      }
      val node = tracker.owner
      var phase = tracker.pendingFling
      if (phase == null) {
        phase = StartedPhase()
        phase.pointerEvent = null
        phase.pointerId = Long.MAX_VALUE
        phase.awaitingSlop = false
        tracker.pendingFling = phase
      }
      phase.pointerEvent = change
      phase.pointerId = pointerId
      val slopTracker = tracker.scrollState
      // On first use a new tracker is created. Later drags reuse it, refreshing the axis; totalDelta
      // is set either way.
      if (slopTracker == null) {
        tracker.scrollState = SlopTracker(node.axis).also { it.totalDelta = delta }
      } else {
        slopTracker.axis = node.axis
        slopTracker.totalDelta = delta
      }
      phase.awaitingSlop = false
      tracker.activeState = phase
    }
  }
}
