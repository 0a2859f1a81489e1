/*
 * Suspension frame for SuspendDispatch.emit. Each resume records the incoming value, sets the
 * label's sign bit and calls emit again with a null first argument and this frame.
 */
package app.query;

import app.coroutine6.CoroutineContinuation;
import app.sync5.SuspendDispatch;
import sm.c_2;

public final class QueryContinuation extends CoroutineContinuation {

    public Object result;

    public int label;

    public final SuspendDispatch dispatch;

    public QueryContinuation(SuspendDispatch dispatch, c_2 completion) {
        super(completion);
        this.dispatch = dispatch;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.dispatch.emit(null, this);
    }
}
