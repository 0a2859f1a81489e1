/*
 * Keeps the suspended state of StateNotifier.collectState, with the collector held in a field
 * across suspension. invokeSuspend stores the delivered result, sets the sign bit of label and
 * re-enters collectState with this object.
 */
package app.coroutine.continuations;

import connection.StateNotifier;
import app.coroutine6.CoroutineContinuation;

public final class FlowContinuation extends CoroutineContinuation {

    public int label;
    public Object result;
    public Object collector;
    public final StateNotifier this$0;

    public FlowContinuation(StateNotifier stateNotifier, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.this$0 = stateNotifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectState(null, this);
    }
}
