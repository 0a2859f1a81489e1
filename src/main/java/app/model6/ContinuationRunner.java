/*
 * Keeps the locals of StateCollector.handleState, including the pairing session, start time and
 * response, while that function is suspended. Resuming stores the result, sets the sign bit of
 * flags and re-enters handleState with a null first argument and this object.
 */
package app.model6;

import app.coroutine6.CoroutineContinuation;

import pairing.PairingSession;

import kotlin.coroutines.Continuation;

import app.flow.MutableRingState;

public final class ContinuationRunner extends CoroutineContinuation {
    public Object data;
    public PairingSession session;
    public Object state;
    public MutableRingState response;
    public long startTime;
    public Object result;
    public int flags;
    public final StateCollector owner;

    public ContinuationRunner(StateCollector stateCollector, Continuation continuation) {
        super(continuation);
        this.owner = stateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.handleState(null, this);
    }
}
