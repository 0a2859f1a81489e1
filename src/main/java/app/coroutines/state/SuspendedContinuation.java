/*
 * Continuation that records each resumed value and hands control back to its owner's run method,
 * passing itself.
 */
package app.coroutines.state;

import app.coroutine6.CoroutineContinuation;
import kotlin.coroutines.Continuation;

public final class SuspendedContinuation extends CoroutineContinuation {
    public Object result;
    public int stateBits;

    public final SuspendHandler owner;

    public SuspendedContinuation(SuspendHandler owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object intercepted) {
        this.result = intercepted;
        // Sets the sign bit of stateBits on each resume, and the OR keeps any lower bits already
        // set.
        this.stateBits |= Integer.MIN_VALUE;

        return owner.run(this);
    }
}
