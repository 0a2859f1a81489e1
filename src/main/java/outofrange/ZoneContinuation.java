/*
 * Keeps the mutex of OutOfRangeControl.stopAll across a suspension. Resuming saves the value in
 * result, sets the top bit of labelFlags and calls stopAll again with this continuation.
 */
package outofrange;

import app.coroutine6.CoroutineContinuation;
import app.sync.CacheMutex;

public final class ZoneContinuation extends CoroutineContinuation {
    public CacheMutex mutex;
    public Object result;
    public int labelFlags;
    public final OutOfRangeControl owner;

    public ZoneContinuation(OutOfRangeControl outOfRangeControl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = outOfRangeControl;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelFlags |= Integer.MIN_VALUE;
        return this.owner.stopAll(this);
    }
}
