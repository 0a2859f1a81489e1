/*
 * Resume frame for stateMachine.d. invokeSuspend saves the delivered value in result, sets the
 * sign bit of labelFlags, and passes itself back to d, returning what d returns.
 */
package app.location.flow;

import app.coroutine6.CoroutineContinuation;

import com.google.android.libraries.places.internal.ge0;

import app.flow.MutableRingState;

public final class StateFlowResumeContinuation extends CoroutineContinuation {
    public MutableRingState state;

    public final ge0 stateMachine;

    public Object result;

    public int labelFlags;

    public StateFlowResumeContinuation(ge0 stateMachine, CoroutineContinuation continuation) {
        super(continuation);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR keeps the low bits, so 2 becomes 0x80000002.
        labelFlags |= Integer.MIN_VALUE;
        return stateMachine.d(this);
    }
}
