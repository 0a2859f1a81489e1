/*
 * Resumption record for EvroTraSettingsViewModel.process that keeps buffer, count and offset
 * across suspension. On resume it stores the value, sets label's top bit and re-enters process
 * with a null argument.
 */
package app.codec;

import kotlin.coroutines.Continuation;

import app.coroutine6.CoroutineContinuation;

public final class ProcessorContinuation extends CoroutineContinuation {
    public Object buffer;
    public int count;
    public int offset;
    public Object result;
    public int label;
    public final EvroTraSettingsViewModel owner;

    public ProcessorContinuation(EvroTraSettingsViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
