/*
 * Holds the suspended state of StepProcessor.process between resumptions: resuming stores the
 * value in result, sets label's top bit and re-enters process with null and this object, returning
 * whatever process returns.
 */
package app.mainscreen;

import kotlin.coroutines.Continuation;

import app.coroutine6.CoroutineContinuation;

import app.flow.StepProcessor;

public final class DelegateContinuation extends CoroutineContinuation {
    public final StepProcessor delegate;
    public Object result;
    public int label;

    public DelegateContinuation(StepProcessor processor, Continuation continuation) {
        super(continuation);
        delegate = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return delegate.process(null, this);
    }
}
