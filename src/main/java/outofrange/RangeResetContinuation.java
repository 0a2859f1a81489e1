/*
 * Resumption state for Delayer.pause: invokeSuspend records the value it resumes with, sets the
 * top bit of labelFlags and calls pause again with 0L and this continuation.
 */
package outofrange;

import app.coroutine6.CoroutineContinuation;
import delays.Delayer;

public final class RangeResetContinuation extends CoroutineContinuation {
    public long duration;
    public Object result;
    public int labelFlags;
    public final Delayer delayer;

    public RangeResetContinuation(Delayer delayer, CoroutineContinuation continuation) {
        super(continuation);
        this.delayer = delayer;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelFlags |= Integer.MIN_VALUE;
        return this.delayer.pause(0L, this);
    }
}
