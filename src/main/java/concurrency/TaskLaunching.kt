package concurrency

import app.coroutine.CoroutineBuilders
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Launches tasks in a [TaskScope].
 */
object TaskLaunching {
    /**
     * Launches [block] in [scope] and returns its job. Bit 1 of [defaultsMask] uses the empty
     * context instead of [context], bit 2 the DEFAULT start instead of [start].
     */
    @JvmStatic
    fun launchDefault(
        scope: TaskScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<TaskScope, Continuation<Unit>, Any?>,
        defaultsMask: Int,
    ): Job = CoroutineBuilders.launch(scope, context, start, block, defaultsMask)
}
