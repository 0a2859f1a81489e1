/*
 * Carries duration and count for OutOfRangeLocationChecker.evaluateLocation across a suspension.
 * Each resume saves the value in result, sets the top bit of labelFlags and calls evaluateLocation
 * again with itself.
 */
package outofrange;

import app.coroutine6.CoroutineContinuation;

public final class ScanDelayContinuation extends CoroutineContinuation {
    public long duration;
    public int count;
    public Object result;
    public int labelFlags;
    public final OutOfRangeLocationChecker checker;

    public ScanDelayContinuation(OutOfRangeLocationChecker outOfRangeLocationChecker, CoroutineContinuation continuation) {
        super(continuation);
        this.checker = outOfRangeLocationChecker;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelFlags |= Integer.MIN_VALUE;
        return this.checker.evaluateLocation(this);
    }
}
