// The frame passes results on in their raw form (a value or a failure), as the stdlib's own frames do.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine6

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Frame of a suspending method or lambda written out as a state machine. invokeSuspend runs the
 * body up to its next suspension with the raw result (the value, or a failure that the body
 * checks with throwOnFailure); resumeWith runs it and hands the outcome up the chain of
 * completions, frame by frame, until one suspends again.
 */
abstract class CoroutineContinuation(
    /** Number of parameters of a suspending lambda, -1 for a method frame. */
    @JvmField val arity: Int,
    /** The frame that receives this frame's outcome; null for a frame that starts nothing. */
    @JvmField val completion: Continuation<Any?>?,
) : sm.c_2<Any?>, CallerFrameProvider {

    constructor(completion: Continuation<Any?>?) : this(-1, completion)

    /** A method frame that runs in [context] rather than in its completion's context. */
    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : this(-1, completion) {
        ownContext = context
    }

    /** The context given at construction, if any; it takes precedence over the completion's. */
    private var ownContext: CoroutineContext? = null

    /** Runs the body from the current label with the raw value (or failure) it resumes with. */
    abstract fun invokeSuspend(result: Any?): Any?

    /** Makes a fresh frame of a suspending lambda for the given receiver and completion. */
    open fun create(value: Any?, continuation: Continuation<Any?>?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    override val context: CoroutineContext
        get() = ownContext ?: completion?.context ?: EmptyCoroutineContext

    override fun getCallerFrame(): CallerFrameProvider? = completion as? CallerFrameProvider

    final override fun resumeWith(result: Result<Any?>) {
        var frame = this
        var param: Any? = result.value
        while (true) {
            val next = checkNotNull(frame.completion) { "Trying to resume continuation without completion" }
            val outcome: Any? = try {
                val value = frame.invokeSuspend(param)
                if (value === COROUTINE_SUSPENDED) return
                value
            } catch (e: Throwable) {
                createFailure(e)
            }
            if (next is CoroutineContinuation) {
                frame = next
                param = outcome
            } else {
                next.resumeWith(Result(outcome))
                return
            }
        }
    }

    override fun toString(): String = "Continuation at ${javaClass.name}"
}
