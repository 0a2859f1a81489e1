/*
 * Suspension frame for MultiPurposeHolder.runSuspendingSetup that keeps the holder. Each resume
 * saves the incoming value, sets the label's sign bit and calls runSuspendingSetup again with null
 * and itself.
 */
package app.pipeline2;

import app.dalnora.core.MultiPurposeHolder;
import app.coroutine6.CoroutineContinuation;

public final class DelegatingContinuation extends CoroutineContinuation {

    public Object result;

    public int label;

    public final MultiPurposeHolder holder;

    public DelegatingContinuation(MultiPurposeHolder holder, CoroutineContinuation completion) {
        super(completion);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.holder.runSuspendingSetup(null, this);
    }
}
