/*
 * Continuation for StepProcessor.process. It stores the resumed value in result and the resume
 * point in label, and invokeSuspend re-enters process with a null first argument and this object
 * as its continuation.
 */
package app.coroutines.sync;

import app.flow.StepProcessor;

import app.coroutine6.CoroutineContinuation;

import kotlin.coroutines.Continuation;

public final class SyncContinuationA extends CoroutineContinuation {
    public final StepProcessor owner;
    public Object result;
    public int label;

    public SyncContinuationA(StepProcessor stepProcessor, Continuation continuation) {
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
