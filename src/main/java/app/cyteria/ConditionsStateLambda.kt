/*
 * Runs one of two suspend bodies that feed a notifier's checkState, written as a hand-built state
 * machine. invoke builds a fresh instance through r and starts it by calling v, and v resumes at
 * the step stored in label. Body 0 awaits a collection from the repository's items, reduces it to
 * whether it has any entries, and passes the stored connectionState and that flag to checkState.
 * Body 1 passes false and the received boolean. label must advance before each call that may
 * suspend, so that a later resume continues after that call.
 */
package app.cyteria

import app.compat2.s1_2
import om.z_2
import pn.y_2

// Two suspend lambdas share this class; function selects which body runs.
public class ConditionsStateLambda : um.i_2, dn.e_2 {
    @JvmField
    var label = 0

    @JvmField
    val function: Int

    @JvmField
    val notifier: CyteRiaNotifier

    @JvmField
    var connectionState = false

    constructor(notifier: CyteRiaNotifier, completion: sm.c_2<Any?>?) : super(2, completion) {
        function = 1
        this.notifier = notifier
    }

    constructor(notifier: CyteRiaNotifier, connectionState: Boolean, completion: sm.c_2<Any?>?) : super(2, completion) {
        function = 0
        this.notifier = notifier
        this.connectionState = connectionState
    }

    /**
     * Body 1 requires a Boolean argument, and any other value throws ClassCastException here. Body
     * 0 passes its argument on to r, which ignores it.
     */
    override fun invoke(value: Any?, completion: Any?): Any? = when (function) {
        0 -> (r(value as y_2?, completion as sm.c_2<Any?>) as ConditionsStateLambda).v(z_2.a)
        else -> {
            val state = value as Boolean
            (r(state, completion as sm.c_2<Any?>) as ConditionsStateLambda).v(z_2.a)
        }
    }

    override fun r(value: Any?, completion: sm.c_2<Any?>): sm.c_2<Any?> = when (function) {
        // Body 0 carries over the connectionState fixed at construction. Body 1 takes its flag
        // from the invoke argument instead.
        0 -> ConditionsStateLambda(notifier, connectionState, completion)

        else -> ConditionsStateLambda(notifier, completion)
            .apply { connectionState = value as Boolean }
    }

    override fun v(value: Any?): Any? {
        when (function) {
            0 -> {
                var result = value
                val suspended: Any = tm.a_2.COROUTINE_SUSPENDED
                val currentLabel = this.label
                val notifier = this.notifier
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        if (currentLabel != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        s1_2.K(result)
                        return z_2.a
                    }
                    s1_2.K(result)
                } else {
                    s1_2.K(result)
                    val items = notifier.stateSource.repository.items
                    this.label = 1
                    // If this call suspends, the coroutine later re-enters v with label 1 and the
                    // collection as value, and goes straight to the emptiness check.
                    result = sn.n_2.t(items, this)
                    if (result === suspended) {
                        return suspended
                    }
                }
                val hasItems = !(result as Collection<*>).isEmpty()
                val connectionState = this.connectionState
                // With label 2, a later resume returns at once instead of calling checkState a
                // second time.
                this.label = 2
                if (notifier.checkState(connectionState, hasItems, this) === suspended) {
                    return suspended
                }
                return z_2.a
            }
            else -> {
                val connectionState = this.connectionState
                val suspended: Any = tm.a_2.COROUTINE_SUSPENDED
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    s1_2.K(value)
                } else {
                    s1_2.K(value)
                    this.connectionState = connectionState
                    this.label = 1
                    // The argument order differs from body 0: false goes first and the received
                    // flag second. For example, receiving true calls checkState(false, true,
                    // this).
                    if (notifier.checkState(false, connectionState, this) === suspended) {
                        return suspended
                    }
                }
                return z_2.a
            }
        }
    }
}
