/*
 * Suspension frame for the holder's resolveChain that carries an index, a count, the current
 * response and its body across suspensions. On resume it saves the value, sets the label's sign
 * bit and calls resolveChain with itself, so the method can read those fields back.
 */
package app.pipeline2;

import app.dalnora.core.MultiPurposeHolder;
import app.coroutine6.CoroutineContinuation;
import app.http.ApiResponse;
import app.http.ResponsePayload;
import sm.c_2;

public final class ResumeContinuation extends CoroutineContinuation {

    public Object result;

    public int index;

    public int count;

    public ApiResponse response;

    public ResponsePayload body;

    public int label;

    public final MultiPurposeHolder holder;

    public ResumeContinuation(MultiPurposeHolder holder, c_2 completion) {
        super(completion);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.holder.resolveChain(this);
    }
}
