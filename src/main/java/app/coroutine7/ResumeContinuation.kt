/*
 * Runs a one-argument suspending delegate as a two-argument coroutine body that takes a scope and
 * a continuation. invoke makes a fresh copy through create and starts it with invokeSuspend, which
 * calls the delegate once with that copy as its continuation. Whatever the delegate returns is
 * dropped, except the suspension marker.
 */
package app.coroutine7

import app.compat2.IntrinsicsUtils
import app.coroutine5.CoroutineSingletons
import app.coroutine6.ArityContinuationLambda
import app.lazy.UnitValue
import app.ui.func.BinaryFunction
import app.ui.func.UnaryFunction
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ResumeContinuation(
    val kind: Int,
    delegate: UnaryFunction<Any?, Any?>,
    completion: Continuation<Any?>?
) : ArityContinuationLambda(2, completion), BinaryFunction<Any?, Any?, Any?> {

    val delegate: ArityContinuationLambda = delegate as ArityContinuationLambda
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<Any?>
        // Each call runs on a new instance, so the label of this instance stays 0.
        val instance = create(scope, continuation) as ResumeContinuation
        return instance.invokeSuspend(UnitValue.unit)
    }

    override fun create(p1: Any?, completion: Continuation<*>): Continuation<*> {
        return when (kind) {
            0 -> ResumeContinuation(0, delegate as UnaryFunction<Any?, Any?>, completion as Continuation<Any?>)
            else -> ResumeContinuation(1, delegate as UnaryFunction<Any?, Any?>, completion as Continuation<Any?>)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label == 0) {
            IntrinsicsUtils.throwIfFailure(result)
            // The label is set before the delegate runs, so a resume after suspension takes the
            // label-1 branch and only checks the result.
            label = 1
            val r = (delegate as UnaryFunction<Any?, Any?>).invoke(this)
            if (r == suspended) {
                return suspended
            }
        } else {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            IntrinsicsUtils.throwIfFailure(result)
        }
        return UnitValue.unit
    }
}
