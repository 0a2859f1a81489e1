/*
 * Suspension frame for AppHelpers.receiveTypedBody that holds a CharsetDecoder across a
 * suspension. On resume it stores the value, sets the label's sign bit and calls that method again
 * with null arguments and itself.
 */
package app.pipeline2;

import app.util4.AppHelpers;
import app.coroutine6.CoroutineContinuation;
import sm.c_2;

import java.nio.charset.CharsetDecoder;

public final class DecodeContinuation extends CoroutineContinuation {

    public Object result;

    public int label;

    public CharsetDecoder decoder;

    public DecodeContinuation(c_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return AppHelpers.receiveTypedBody(null, null, this);
    }
}
