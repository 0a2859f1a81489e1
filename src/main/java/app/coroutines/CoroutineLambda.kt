package app.coroutines

import kotlin.coroutines.Continuation

/**
 * A suspend block launched on a scope, built as CoroutineLambda(first, second, third,
 * continuation, kind). Kinds 24 and 25 join a Dalnora event handler ([first]) with the per-Dalnora
 * notification presenter ([second]) and the analytics reporter or sound helper ([third]); 14, 17
 * and 26 are launched by TaggedDelegate and the settings view models. No caller shows a kind's
 * body, so running the block does nothing.
 */
class CoroutineLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /** Called with the scope and the continuation; the block finishes at once with Unit. */
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
