package pn

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The program's merged coroutine builders, called with every argument spelled out (the form that
 * compiled callers of the library's builders take). The blocks are the program's own suspending
 * lambda classes: at run time they are the same Function2 objects that a suspend lambda
 * compiles to.
 */
object a0_2 {

    /**
     * launch with defaults: bit 0 of [mask] takes the empty context in place of [context], bit 1
     * the default start in place of [start]. Returns the coroutine's job.
     */
    @JvmStatic
    fun z(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job {
        val useContext = if ((mask and 1) != 0 || context == null) EmptyCoroutineContext else context
        val useStart = if ((mask and 2) != 0 || start == null) CoroutineStart.DEFAULT else start
        return y(scope, useContext, useStart, block)
    }

    /** launch with the context and start given. */
    @JvmStatic
    fun y(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart, block: Function2<*, *, *>): Job {
        @Suppress("UNCHECKED_CAST")
        return scope.launch(context, start, block as suspend CoroutineScope.() -> Unit)
    }

    /** Cancels the scope's job (and so every coroutine started in it), with an optional cause. */
    @JvmStatic
    fun h(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    /** Cancels the job of [context], if it has one, with an optional cause. */
    @JvmStatic
    fun i(context: CoroutineContext, cause: CancellationException?) = context.cancel(cause)

    /** A deferred value that is completed by whoever holds it. */
    @JvmStatic
    fun b(): CompletableDeferred<Any?> = CompletableDeferred()

    /** Suspends for [duration]; a zero or negative duration returns at once. */
    @JvmStatic
    suspend fun m(duration: Duration) = delay(duration)

    /** Runs [block] in [context] and returns its result, suspending until it is done. */
    @JvmStatic
    suspend fun K(context: CoroutineContext, block: Function2<*, *, *>): Any? {
        @Suppress("UNCHECKED_CAST")
        return withContext(context, block as suspend CoroutineScope.() -> Any?)
    }

    /**
     * delay(millis) called with the caller's own frame as continuation: returns the suspended
     * marker while the delay runs, and resumes that frame when it ends.
     */
    @JvmStatic
    fun l(millis: Long, continuation: Continuation<*>): Any? {
        val wait: suspend () -> Unit = { delay(millis) }
        @Suppress("UNCHECKED_CAST")
        return wait.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
