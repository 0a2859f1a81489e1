package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * Coroutine helpers for the program's hand-written frames: starting a suspend lambda in a scope,
 * making a scope for a context, and the delays that a frame calls with itself as continuation
 * (they return the suspended marker and resume the frame when the time is up).
 */
object CoroutineLauncher {

    /** Launches [block] in [scope]; bit 0 of [defaults] drops [context], bit 1 drops [start]. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, defaults: Int): Job =
        coroutines.CoroutineLauncher.launch(scope, context, start, block, defaults)

    /** Launches [block] in [scope] with the scope's own context and the default start. */
    @JvmStatic
    fun runWithContext(scope: CoroutineScope, block: Function2<*, *, *>): Job =
        coroutines.CoroutineLauncher.launch(scope, null, null, block, 3)

    /** A scope whose coroutines run in [context]; a job is added when the context has none. */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    /** Suspends the calling frame for [millis] milliseconds. */
    @JvmStatic
    fun delay(millis: Long, continuation: Continuation<*>): Any? {
        val wait: suspend () -> Unit = { kotlinx.coroutines.delay(millis) }
        @Suppress("UNCHECKED_CAST")
        return wait.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    /** Suspends the calling frame for [duration]. */
    @JvmStatic
    fun delayFor(duration: Duration, continuation: Continuation<*>): Any? {
        val wait: suspend () -> Unit = { kotlinx.coroutines.delay(duration) }
        @Suppress("UNCHECKED_CAST")
        return wait.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
