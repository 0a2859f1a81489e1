/*
 * A third continuation of the same shape for StepProcessor.process. result keeps the resumed value
 * and label the resume point, and invokeSuspend re-enters process with a null first argument and
 * this object.
 */
package app.coroutines.sync;

import app.flow.StepProcessor;

import app.coroutine6.CoroutineContinuation;

import kotlin.coroutines.Continuation;

public final class SyncContinuationC extends CoroutineContinuation {
    public final StepProcessor owner;
    public Object result;
    public int label;

    public SyncContinuationC(StepProcessor stepProcessor, Continuation continuation) {
        super(continuation);
        this.owner = stepProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks this continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
