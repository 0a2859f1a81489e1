/*
 * Continuation that re-enters StepProcessor.process when resumed: it keeps the resumed value in
 * result and passes itself back.
 */
package app.flow3;

import kotlin.coroutines.Continuation;
import app.coroutine6.CoroutineContinuation;
import app.flow.StepProcessor;

public final class FlowTransformContinuation extends CoroutineContinuation {

    public Object result;
    public int label;
    public final StepProcessor delegate;

    public FlowTransformContinuation(StepProcessor stepProcessor, Continuation continuation) {
        super(continuation);
        this.delegate = stepProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, the Kotlin resume marker; label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.process(null, this);
    }
}
