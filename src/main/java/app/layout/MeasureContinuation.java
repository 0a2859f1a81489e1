/*
 * Continuation for LayoutSpec.measure. On resume it saves the result, sets the top bit of
 * labelBits and calls host.measure again with null arguments and itself. The block field is never
 * assigned by this class.
 */
package app.layout;

import app.coroutine6.CoroutineContinuation;
import app.ui.func.UnaryFunction;

public final class MeasureContinuation extends CoroutineContinuation {
    public UnaryFunction block;
    public Object result;
    public int labelBits;
    public final LayoutSpec host;

    public MeasureContinuation(LayoutSpec host, CoroutineContinuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits = labelBits | Integer.MIN_VALUE;
        return this.host.measure(null, 0.0f, null, this);
    }
}
