/*
 * Exposes the shared EmitReference.INSTANCE as a static three-argument function that emits a value
 * to a FlowCollector.
 */
package app.flow5

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import app.ui.func.TernaryFunction
import app.lazy.UnitValue

object EmitHolder
{
    @JvmField
    val emitter: TernaryFunction<FlowCollector<Any?>, Any?, Continuation<UnitValue>, Any?> =
        EmitReference.INSTANCE
}
