package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the program's suspend lambdas (frames that take the scope and a continuation) as new
 * coroutines. In [defaults], bit 1 replaces [context] with the empty context and bit 2 replaces
 * [start] with [CoroutineStart.DEFAULT], as for an argument left out.
 */
object Launcher {

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<*, *, *>,
        defaults: Int,
    ): Job {
        val ctx = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
        val mode = if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        @Suppress("UNCHECKED_CAST")
        val body = block as Function2<CoroutineScope, Continuation<Any?>, Any?>
        return scope.launch(ctx, mode) {
            val coroutineScope = this
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> body.invoke(coroutineScope, continuation) }
        }
    }

    /** Same as [launch]. */
    @JvmStatic
    fun launchDefault(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<*, *, *>,
        defaults: Int,
    ): Job = launch(scope, context, start, block, defaults)
}
