// Copies of library internals that no code of the program calls, moved out of BackHandlerSuspend.kt; left out of the build.
package app.compat

import app.compat2.IntrinsicsUtils
import app.coroutine6.ArityContinuationLambda
import app.keys.AttributeKeys
import app.request.RequestData
import app.ui.func.TernaryFunction
import kotlin.jvm.internal.Ref

/**
 * The constructor fixes state. State 0 sets a shared BooleanRef, and state 1 checks a RequestData
 * held in pending.
 */
class BackHandlerSuspend : ArityContinuationLambda, TernaryFunction<Any?, Any?, Any?, Any?> {
    var pending: Any? = null
    private val state: Int

    constructor(pending: Ref.BooleanRef, completion: kotlin.coroutines.Continuation<Any?>) : super(3, completion) {
        this.state = 0
        this.pending = pending
    }

    constructor(arity: Int, completion: kotlin.coroutines.Continuation<Any?>) : super(arity, completion) {
        this.state = 1
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (this.state) {
            0 -> {
                // A failed result is rethrown before pending is touched.
                IntrinsicsUtils.throwIfFailure(result)
                (this.pending as Ref.BooleanRef).element = true
                return Unit
            }
            else -> {
                IntrinsicsUtils.throwIfFailure(result)
                val request = this.pending as RequestData
                // A request with any value under PLUGIN_KEY ends in ClassCastException. Otherwise
                // null is returned.
                if (request.attributes.getOrNull(AttributeKeys.PLUGIN_KEY) != null) {
                    throw ClassCastException()
                }
                return null
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.state) {
            0 -> {
                val completion = p3 as kotlin.coroutines.Continuation<Any?>
                // The new instance shares the same BooleanRef, so the caller sees the flag set to
                // true.
                val s = BackHandlerSuspend(this.pending as Ref.BooleanRef, completion)
                s.invokeSuspend(Unit)
                return Unit
            }
            else -> {
                val request = p1 as RequestData
                val completion = p3 as kotlin.coroutines.Continuation<Any?>
                // This constructor does not take pending, so the request is assigned before
                // invokeSuspend reads it.
                val s = BackHandlerSuspend(3, completion)
                s.pending = request
                s.invokeSuspend(Unit)
                return null
            }
        }
    }
}
