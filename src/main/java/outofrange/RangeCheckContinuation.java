/*
 * Holds duration, attempt and count for Delayer.delay across a suspension. On resume it saves the
 * value, sets the top bit of labelFlags and calls delay again with 0L and itself.
 */
package outofrange;

import app.coroutine6.CoroutineContinuation;
import delays.Delayer;

public final class RangeCheckContinuation extends CoroutineContinuation {
    public long duration;
    public int attempt;
    public int count;
    public Object result;
    public int labelFlags;
    public final Delayer delayer;

    public RangeCheckContinuation(Delayer delayer, CoroutineContinuation continuation) {
        super(continuation);
        this.delayer = delayer;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelFlags |= Integer.MIN_VALUE;
        return this.delayer.delay(0L, this);
    }
}
