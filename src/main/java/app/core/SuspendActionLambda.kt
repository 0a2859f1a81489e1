/*
 * A two-argument coroutine lambda whose caseIndex chooses which body runs. invoke makes a fresh
 * instance for the given scope and continuation through create, then runs its invokeSuspend.
 * Indexes outside 0..4 are mapped to 5, and for them invoke always returns COROUTINE_SUSPENDED.
 */
package app.core

import app.ui.func.BinaryFunction
import app.coroutine5.CoroutineSingletons
import app.lazy.UnitValue
import kotlin.coroutines.Continuation
import app.coroutine6.ArityContinuationLambda
import kotlinx.coroutines.CoroutineScope

class SuspendActionLambda(
    val host: ActionHost,
    completion: Continuation<*>?,
    val caseIndex: Int,
) : ArityContinuationLambda(2, completion), BinaryFunction<Any?, Any?, Any?> {
    /**
     * Resume point kept across suspensions of this instance.
     */
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = create(p1 as CoroutineScope?, p2 as Continuation<*>) as SuspendActionLambda
        if (caseIndex !in 0..4) {
            // This variant never completes normally, so the caller always sees a suspension.
            continuation.invokeSuspend(UnitValue.unit)
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
        return continuation.invokeSuspend(UnitValue.unit)
    }

    /**
     * The scope argument is not kept. Each copy keeps host and caseIndex, with any index outside
     * 0..4 collapsing to 5, so 7 becomes 5.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> = when (caseIndex) {
        0 -> SuspendActionLambda(host, completion, 0)
        1 -> SuspendActionLambda(host, completion, 1)
        2 -> SuspendActionLambda(host, completion, 2)
        3 -> SuspendActionLambda(host, completion, 3)
        4 -> SuspendActionLambda(host, completion, 4)
        else -> SuspendActionLambda(host, completion, 5)
    }

    override fun invokeSuspend(value: Any?): Any? {
        return when (caseIndex) {
            // Every case is in SuspendActionLambdaUnbuiltKinds.kt: no file constructs this class (only its own
            // create() builds one).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
