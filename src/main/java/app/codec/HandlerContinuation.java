/*
 * Resumption record for ChannelConverter.handle: it stores the resumed value in result, sets the
 * top bit of label and calls handle again with null arguments and itself.
 */
package app.codec;

import app.coroutine6.CoroutineContinuation;

public final class HandlerContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final ChannelConverter owner;

    public HandlerContinuation(ChannelConverter owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, null, null, this);
    }
}
