/*
 * Continuation for LayoutSpec.layout. On resume it saves the result, ORs Integer.MIN_VALUE into
 * labelBits and calls layout on host again with itself as the continuation.
 */
package app.layout;

import app.coroutine6.CoroutineContinuation;

public final class LayoutContinuation extends CoroutineContinuation {
    public Object result;
    public int labelBits;
    public final LayoutSpec host;

    public LayoutContinuation(LayoutSpec host, CoroutineContinuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits = this.labelBits | Integer.MIN_VALUE;
        return this.host.layout(null, 0.0f, null, this);
    }
}
