/*
 * Resumption point for a suspended StepProcessor.process call: invokeSuspend stores the resumed
 * value in result, flags state, and calls process again with this continuation.
 */
package app.data.connection;

import kotlin.coroutines.Continuation;

import app.coroutine6.CoroutineContinuation;

import app.flow.StepProcessor;

public final class ReconnectContinuation extends CoroutineContinuation {
    public Object result;
    public int state;
    public final StepProcessor owner;

    public ReconnectContinuation(StepProcessor stepProcessor, Continuation callback) {
        super(callback);
        this.owner = stepProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this call as a resumption of the suspended step.
        this.state |= Integer.MIN_VALUE;
        // Passes this continuation back, which carries result and state into process.
        return this.owner.process(null, this);
    }
}
