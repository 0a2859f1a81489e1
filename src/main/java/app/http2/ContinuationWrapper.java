/*
 * Continuation that keeps the owner's handler state across suspensions: the subscriber, closeable,
 * channel, intermediate state, resume result and step label.
 */
package app.http2;

import io.ktor.utils.io.f0_2;

import app.coroutine6.CoroutineContinuation;

public final class ContinuationWrapper extends CoroutineContinuation {
    public Subscriber subscriber;
    public AutoCloseable closeable;
    public f0_2 channel;
    public Object state;
    public Object result;
    public int label;

    public final Owner owner;


    public ContinuationWrapper(final Owner owner, final CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the top bit of label and stores the result, then re-enters owner.handle with null
        // and this continuation.
        this.label |= 0x80000000;
        return owner.handle(null, this);
    }

}
