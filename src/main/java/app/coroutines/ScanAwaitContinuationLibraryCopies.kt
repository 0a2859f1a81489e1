// Copies of library internals that no code of the program calls, moved out of ScanAwaitContinuation.kt; left out of the build.
package app.coroutines

import app.coroutine6.CoroutineContinuation
import kotlin.coroutines.Continuation

class ScanAwaitContinuation(completion: Continuation<Any?>?) : CoroutineContinuation(completion) {
    var session: ConnectionSession? = null
    var refHolder: kotlin.jvm.internal.u_2? = null
    var result: Any? = null
    var label: Int = 0

    /**
     * As with awaitPointer, the sign bit of label marks re-entry into awaitScan and keeps the step
     * bits.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return ScanSession.awaitScan(null, 0L, this)
    }
}
