/*
 * Continuation for ComposeHelpers.awaitPointer: its fields keep that function's values across
 * suspensions, and every resume hands control straight back to it.
 */
package app.coroutines

import app.coroutine6.CoroutineContinuation
import app.gesture2.PointerInputChange
import app.gesture2.ScanScope
import app.ui.func.BinaryFunction
import kotlin.coroutines.Continuation

class PollingContinuation(completion: Continuation<Any?>?) : CoroutineContinuation(completion) {
    var block: BinaryFunction<Any?, Any?, Any?>? = null
    var scope: ScanScope? = null
    var valueRef: kotlin.jvm.internal.w_2? = null
    var tree: BitTree? = null
    var change: PointerInputChange? = null
    var value: Float = 0.0f
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its low bits, then re-enters awaitPointer with this
        // object as the continuation.
        this.label = this.label or Int.MIN_VALUE
        return ComposeHelpers.awaitPointer(null, 0L, null, this)
    }
}
