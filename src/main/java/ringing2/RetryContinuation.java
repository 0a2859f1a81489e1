/*
 * Resumes StepProcessor.process. invokeSuspend stores the incoming result, sets the top bit
 * (0x80000000) of label, and calls process again with null and this object.
 */
package ringing2;

import app.coroutine6.CoroutineContinuation;

import app.flow.StepProcessor;

public final class RetryContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final StepProcessor this$0;

    public RetryContinuation(StepProcessor stepProcessor, CoroutineContinuation continuation) {
        super(continuation);
        this.this$0 = stepProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return this$0.process(null, this);
    }
}
