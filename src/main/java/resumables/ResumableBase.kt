package resumables

import app.coroutine6.CoroutineContinuation
import callbacks.Resumable

/**
 * Base of the program's hand-written state machines that take a [Resumable] as completion.
 * invokeSuspend runs the next step with the raw result (a value, or a failure); when it finishes
 * without suspending, the outcome goes on to the completion, as for any CoroutineContinuation.
 */
abstract class ResumableBase(arity: Int, completion: Resumable?) : CoroutineContinuation(arity, completion), Resumable {

    /** A method frame (no lambda arguments). */
    constructor(completion: Resumable?) : this(-1, completion)
}
