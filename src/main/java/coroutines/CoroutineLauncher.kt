package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

/**
 * Starts the program's suspend lambdas (frames that take the scope and a continuation) as
 * coroutines of a scope. In [defaults], bit 1 replaces the context with the empty context and
 * bit 2 replaces the start mode with [CoroutineStart.DEFAULT], as for an argument left out.
 */
object CoroutineLauncher {

    /** Launches [block] in [scope]; see [Launcher.launch]. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: CoroutineStart? = null,
        block: Function2<*, *, *>,
        defaults: Int = 0,
    ): Job = Launcher.launch(scope, context, start, block, defaults)

    /**
     * Starts [block] in [scope] and returns its pending result. Bit 1 of [defaults] takes the
     * empty context in place of [context]; the start mode is always the default one.
     */
    @JvmStatic
    fun async(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: Function2<*, *, *>,
        defaults: Int,
    ): Deferred<Any?> {
        val ctx = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
        @Suppress("UNCHECKED_CAST")
        val body = block as Function2<CoroutineScope, Continuation<Any?>, Any?>
        return scope.async(ctx, CoroutineStart.DEFAULT) {
            val coroutineScope = this
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> body.invoke(coroutineScope, continuation) }
        }
    }
}
