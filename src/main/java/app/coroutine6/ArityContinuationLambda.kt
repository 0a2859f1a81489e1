@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine6

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the program's suspending lambdas: a coroutine body taking [arity] arguments. invoke
 * builds a fresh instance with [create] and runs it with [invokeSuspend]; the result, or the
 * suspension marker, goes back to the caller. When a suspended body finishes, [completion] is
 * resumed with its outcome. Results pass in raw form (a value or a failure), so a body checks
 * its argument for failure before using it.
 */
abstract class ArityContinuationLambda(
    @JvmField val arity: Int,
    completion: Continuation<*>?,
) : sm.c_2<Any?>, CallerFrameProvider {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val completion: Continuation<Any?>? = completion as Continuation<Any?>?

    /** Runs the body from the state saved in this instance, with the value it resumes with. */
    abstract fun invokeSuspend(result: Any?): Any?

    /** A new instance of this lambda bound to [value] (its receiver or argument) and [completion]. */
    open fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    override val context: CoroutineContext
        get() = checkNotNull(completion) { "Suspending lambda has no completion" }.context

    override fun getCallerFrame(): CallerFrameProvider? = completion as? CallerFrameProvider

    final override fun resumeWith(result: Result<Any?>) {
        val next = checkNotNull(completion) { "Trying to resume continuation without completion" }
        val outcome: Any? = try {
            val value = invokeSuspend(result.value)
            if (value === COROUTINE_SUSPENDED) return
            value
        } catch (e: Throwable) {
            createFailure(e)
        }
        next.resumeWith(Result(outcome))
    }

    override fun toString(): String =
        if (completion == null) "Suspending lambda of arity $arity" else "Continuation at ${javaClass.name}"
}
