// Copies of library internals that no code of the program calls, moved out of SnapFlingContinuation.kt; left out of the build.
package app.coroutines

import app.ui.func.BinaryFunction
import callbacks.Resumable
import results.ResultChecks
import resumables.ResumableLambda
import resumestate.SuspendSignal
import units.PackedVelocity

/** State machine of the fling suspend lambda. */
class SnapFlingContinuation(
  val flingParams: DraggableScrollLogic,
  val initialOffsetRef: kotlin.jvm.internal.w_2,
  val initialVelocity: Long,
  completion: Resumable,
) : ResumableLambda(2, completion), BinaryFunction<Any?, Any?, Any?> {
  var flingState: DraggableScrollLogic? = null
  var offsetRef: kotlin.jvm.internal.w_2? = null
  var startOffset: Long = 0L
  var label = 0
  var scope: Any? = null

  /**
   * Each invocation creates a fresh continuation, so calls never share label or saved fields.
   */
  override fun invoke(receiver: Any?, continuation: Any?): Any? =
    (create(receiver as ScrollDeltaScope, continuation as Resumable) as SnapFlingContinuation).invokeSuspend(Unit)

  override fun create(value: Any?, completion: Resumable): Resumable {
    val offsetRef = this.initialOffsetRef
    val velocity = this.initialVelocity
    val continuation = SnapFlingContinuation(flingParams, offsetRef, velocity, completion)
    continuation.scope = value
    return continuation
  }

  override fun invokeSuspend(result: Any?): Any? = when (label) {
    0 -> {
      ResultChecks.checkResult(result)
      val animationScope = scope as ScrollDeltaScope
      val state = flingParams
      val adapter = ScrollScopeAdapter(0, state, animationScope)
      val flingHandler = state.flingBehavior
      val ref = initialOffsetRef
      val start = ref.X
      val axis = state.axis
      // Only the velocity component along the axis is flung, reversed as the state requires.
      val velocity = state.reverseIfNeeded(
        if (axis == ScrollAxis.Horizontal) PackedVelocity.xOf(initialVelocity) else PackedVelocity.yOf(initialVelocity),
      )
      // These values are saved before the call that may suspend, so the label 1 branch can finish
      // with them.
      scope = state
      flingState = state
      offsetRef = ref
      startOffset = start
      // The label is set before the call, so a later resume enters the second branch.
      label = 1
      val value = flingHandler.performFling(adapter, velocity, this)
      if (value === SuspendSignal.COROUTINE_SUSPENDED) {
        SuspendSignal.COROUTINE_SUSPENDED
      } else {
        finish(value, state, ref, start)
      }
    }
    1 -> {
      val start = startOffset
      val ref = offsetRef!!
      val state = scope as DraggableScrollLogic
      ResultChecks.checkResult(result)
      finish(result, state, ref, start)
    }
    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
  }

  private fun finish(result: Any?, state: DraggableScrollLogic, offsetRef: kotlin.jvm.internal.w_2, startOffset: Long): Any {
    // The value returned by the fling is combined with startOffset on the state's axis and written
    // back into offsetRef.
    val remainingOffset = state.reverseIfNeeded((result as Number).toFloat())
    offsetRef.X = if (state.axis == ScrollAxis.Horizontal) {
      PackedVelocity.copyWith(startOffset, remainingOffset, 0.0f, 2)
    } else {
      PackedVelocity.copyWith(startOffset, 0.0f, remainingOffset, 1)
    }
    return Unit
  }
}
