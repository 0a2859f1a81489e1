// Copies of library internals that no code of the program calls, moved out of FlingContinuation.kt; left out of the build.
package app.coroutines

import callbacks.Resumable
import resumables.ResumableBase

/** Continuation of [DragPhase.settle]; the sign bit of [labelBits] marks a resumed call. */
class FlingContinuation(completion: Resumable) : ResumableBase(completion) {
  var velocityRef: kotlin.jvm.internal.u_2? = null
  var rawResult: Any? = null
  var labelBits = 0

  override fun invokeSuspend(result: Any?): Any? {
    rawResult = result
    // Setting the sign bit tells settle that this is a resume rather than a fresh call.
    labelBits = labelBits or Int.MIN_VALUE
    return DragPhase.settle(null, 0f, this)
  }
}
