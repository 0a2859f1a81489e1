/*
 * Continuation for LayoutSpec.animate. On resume it stores the incoming result, sets the top bit
 * of labelBits and calls animate again with null and zero arguments, passing itself as the
 * continuation.
 */
package app.layout;

import app.coroutine6.CoroutineContinuation;

public final class AnimateContinuation extends CoroutineContinuation {
    public Object result;
    public int labelBits;
    public final LayoutSpec host;

    public AnimateContinuation(LayoutSpec layoutSpec, CoroutineContinuation completion) {
        super(completion);
        this.host = layoutSpec;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits = labelBits | Integer.MIN_VALUE;
        return LayoutSpec.animate(this.host, null, 0.0f, 0.0f, null, this);
    }
}
