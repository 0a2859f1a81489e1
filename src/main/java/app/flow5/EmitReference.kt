/*
 * Adapts FlowCollector.emit into a three-argument function of collector, value and continuation,
 * so emit can be called by code that passes continuations explicitly. The companion holds a shared
 * instance described by arity 3, owner FlowCollector and the emit JVM signature.
 */
package app.flow5

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import app.ui.func.TernaryFunction
import app.lazy.UnitValue

class EmitReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.j_2(arity, owner, name, signature, flags),
    TernaryFunction<FlowCollector<Any?>, Any?, Continuation<UnitValue>, Any?>
{
    override fun invoke(
        flowCollector: FlowCollector<Any?>,
        value: Any?,
        continuation: Continuation<UnitValue>
    ): Any? {
        // The lambda is started without interception, so it returns either COROUTINE_SUSPENDED or
        // the finished result straight to the caller.
        @Suppress("UNCHECKED_CAST")
        val emit: suspend () -> Unit = { flowCollector.emit(value) }
        return emit.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    companion object
    {
        // Shared function reference to FlowCollector.emit
        @JvmField
        val INSTANCE = EmitReference(
            3,
            FlowCollector::class.java,
            "emit",
            "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0
        )
    }
}
