package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration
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

    /**
     * Waits [millis] milliseconds for the coroutine of [continuation] (a suspend call written with
     * its continuation): returns the suspension marker, and resumes the continuation when the time
     * has passed.
     */
    @JvmStatic
    fun delay(millis: Long, continuation: Continuation<Any?>): Any? =
        (suspend { kotlinx.coroutines.delay(millis) }).startCoroutineUninterceptedOrReturn(continuation)

    /** As [delay], for a wait given as a Duration. */
    @JvmStatic
    fun delayFor(duration: Duration, continuation: Continuation<Any?>): Any? =
        (suspend { kotlinx.coroutines.delay(duration) }).startCoroutineUninterceptedOrReturn(continuation)

    /** A scope for coroutines that run in [context] (a Job is added when the context has none). */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    /**
     * Runs [block] (a program suspend lambda taking the scope and a continuation) in a child scope
     * of the caller, for the coroutine of [continuation]: the call completes when the block and all
     * coroutines it started have completed, with the block's result.
     */
    @JvmStatic
    fun coroutineScope(block: Function2<*, *, *>, continuation: Continuation<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val body = block as Function2<CoroutineScope, Continuation<Any?>, Any?>
        return (suspend {
            kotlinx.coroutines.coroutineScope {
                val scope = this
                suspendCoroutineUninterceptedOrReturn<Any?> { c -> body.invoke(scope, c) }
            }
        }).startCoroutineUninterceptedOrReturn(continuation)
    }

    /** As [coroutineScope]. */
    @JvmStatic
    fun runInScope(block: Function2<*, *, *>, continuation: Continuation<Any?>): Any? =
        coroutineScope(block, continuation)

    /**
     * Runs [block] (a program suspend lambda taking the scope and a continuation) in [context] for
     * the coroutine of [continuation], and completes with its result.
     */
    @JvmStatic
    fun withContext(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val body = block as Function2<CoroutineScope, Continuation<Any?>, Any?>
        return (suspend {
            kotlinx.coroutines.withContext(context) {
                val scope = this
                suspendCoroutineUninterceptedOrReturn<Any?> { c -> body.invoke(scope, c) }
            }
        }).startCoroutineUninterceptedOrReturn(continuation)
    }
}
