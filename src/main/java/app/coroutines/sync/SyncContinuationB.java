/*
 * Continuation for StepProcessor.process, the same in shape as SyncContinuationA. invokeSuspend
 * saves the resumed value in result, then calls process again with null and this object so that
 * process can pick up at label.
 */
package app.coroutines.sync;

import app.flow.StepProcessor;

import app.coroutine6.CoroutineContinuation;

import kotlin.coroutines.Continuation;

public final class SyncContinuationB extends CoroutineContinuation {
    public final StepProcessor owner;
    public Object result;
    public int label;

    public SyncContinuationB(StepProcessor stepProcessor, Continuation continuation) {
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
