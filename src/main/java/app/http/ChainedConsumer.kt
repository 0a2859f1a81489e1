/*
 * Joins two unary callbacks into one that passes the same argument to both and returns the unit
 * value. The mode decides whether a missing first callback is skipped or causes a failure.
 */
package app.http

import app.lazy.UnitValue
import app.ui.func.UnaryFunction

// Calls [first] (when set) and then [second] with the same argument.
class ChainedConsumer(
    val first: UnaryFunction<Any?, Any?>?,
    val second: UnaryFunction<Any?, Any?>,
    val mode: Int,
) : UnaryFunction<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                first?.invoke(o)
                second.invoke(o)
            }
            1 -> {
                // In any mode other than 0, a null first throws NullPointerException before second
                // runs.
                first!!.invoke(o)
                second.invoke(o)
            }
            else -> {
                first!!.invoke(o)
                second.invoke(o)
            }
        }
        return UnitValue.unit
    }
}
