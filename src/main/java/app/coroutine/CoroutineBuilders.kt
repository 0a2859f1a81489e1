package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts coroutines for callers that pass the optional arguments explicitly, with a mask telling
 * which of them to replace by their defaults.
 */
object CoroutineBuilders {
    /**
     * Launches [block] in [scope] and returns its job. Bit 1 of [defaultsMask] uses the empty
     * context instead of [context], bit 2 the DEFAULT start instead of [start].
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        defaultsMask: Int,
    ): Job {
        val useContext = if ((defaultsMask and 1) != 0 || context == null) EmptyCoroutineContext else context
        val useStart = if ((defaultsMask and 2) != 0 || start == null) CoroutineStart.DEFAULT else start
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Unit
        return scope.launch(useContext, useStart, body)
    }

    /** Starts [block] in [scope] as a deferred value. Bit 1 of [defaultsMask] uses the empty context instead of [context]. */
    @JvmStatic
    fun async(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>,
        defaultsMask: Int,
    ): Deferred<Any?> {
        val useContext = if ((defaultsMask and 1) != 0 || context == null) EmptyCoroutineContext else context
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Any?
        return scope.async(useContext, block = body)
    }
}
