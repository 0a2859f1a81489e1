/*
 * Keeps a suspended call's state between resumptions: a callback, a Buffer, the last result and
 * label bits. invokeSuspend stores the resumed value, sets the top bit of labelBits and passes
 * this frame to j1_2.E.
 */
package app.coroutine4;

import androidx.datastore.preferences.protobuf.j1_2;

import app.quirks.SourceResponseBody;

import okio.Buffer;

import app.coroutine6.CoroutineContinuation;

import kotlin.coroutines.Continuation;

public final class SuspendCallState extends CoroutineContinuation {
    public SourceResponseBody callback;
    public Buffer job;
    public Object result;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return j1_2.E(null, this);
    }

    public SuspendCallState(Continuation continuation) {
        super(continuation);
    }
}
