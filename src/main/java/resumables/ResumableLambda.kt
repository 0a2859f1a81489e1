package resumables

import callbacks.Resumable

/**
 * A suspend lambda of [arity] arguments written as a state machine: [create] makes a fresh
 * instance for one call, bound to its argument and to the caller's continuation.
 */
abstract class ResumableLambda(arity: Int, completion: Resumable?) : ResumableBase(arity, completion) {

    /** A fresh instance for a call with [value] as its argument, resuming [completion] at the end. */
    open fun create(value: Any?, completion: Resumable): Resumable =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    override fun toString(): String =
        if (completion == null) "Suspending lambda of arity $arity" else super.toString()
}
