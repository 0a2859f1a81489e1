package app.factories

import app.bridge.MutableIntHolder

/**
 * A factory of the first value a composition remembers, switched on [kind]. Kind 2 makes a new
 * int holder starting at 0 (AppHelpers.rememberStateHolder, restored by IntConverter when saved).
 * No file shows the other kinds.
 */
class InitialValueFactory(@JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        2 -> MutableIntHolder()
        else -> throw IllegalStateException("InitialValueFactory kind $kind")
    }
}
