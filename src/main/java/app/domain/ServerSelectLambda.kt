/*
 * Three-argument function object that carries an integer tag and two stored values.
 */
package app.domain

import app.ui.func.TernaryFunction
import app.ui.func.UnaryFunction

class ServerSelectLambda(
    @JvmField val tag: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : TernaryFunction<Any?, Any?, Any?, Any?> {

    /**
     * Puts value into first and callback into second, the reverse of their parameter order.
     */
    constructor(callback: UnaryFunction<*, *>?, value: Any?, tag: Int) : this(tag, value, callback)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (tag) {
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
