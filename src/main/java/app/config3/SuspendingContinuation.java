/*
 * Continuation that re-enters StepProcessor.process when resumed: it keeps the resumed value in
 * result, marks label, and passes itself back to owner.
 */
package app.config3;

import app.coroutine6.CoroutineContinuation;
import app.flow.StepProcessor;

import kotlin.coroutines.Continuation;

public final class SuspendingContinuation extends CoroutineContinuation {
    public final StepProcessor owner;
    public Object result;
    public int label;


    public SuspendingContinuation(StepProcessor owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {

        this.result = value;
        // Sets the sign bit and keeps the low bits, so label 2 becomes 0x80000002; owner.process
        // reads label from this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
