/*
 * Continuation frame for SuspendDispatch.emit that keeps the label and last result. On resumption
 * it calls emit again with a null value and itself, so the suspended call carries on from its
 * saved state.
 */
package app.core2;

import app.coroutine6.CoroutineContinuation;
import app.sync5.SuspendDispatch;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends CoroutineContinuation {
    public final SuspendDispatch owner;
    public int label;
    public Object result;

    public SuspendContinuation(SuspendDispatch suspendDispatch, Continuation continuation) {
        super(continuation);
        this.owner = suspendDispatch;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
