/*
 * A zero-argument function object that always returns false, shared through INSTANCE.
 */
package app.focus

import kotlin.jvm.internal.Lambda

class AlwaysFalseLambda(arity: Int) : Lambda<Boolean>(arity), () -> Boolean {

    override fun invoke(): Boolean {
        return false
    }

    companion object {
        val INSTANCE: AlwaysFalseLambda = AlwaysFalseLambda(0)
    }
}
