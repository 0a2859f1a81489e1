/*
 * A one-argument function object that ignores its input and returns Unit; the two shared instances
 * differ only in kind.
 */
package app.focus

import kotlin.jvm.internal.Lambda

class UnitLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return Unit
    }

    companion object {
        val NO_OP: UnitLambda = UnitLambda(1, 0)
        val NO_OP_SECOND: UnitLambda = UnitLambda(1, 1)
    }
}
