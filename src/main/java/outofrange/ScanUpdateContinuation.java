/*
 * Keeps the duration and map request of OutOfRangeLocationChecker.monitorDistance across a
 * suspension. Each resume stores the value in result, ORs Integer.MIN_VALUE into labelFlags and
 * calls monitorDistance again with itself.
 */
package outofrange;

import app.coroutine6.CoroutineContinuation;
import app.map.MapConfigRequest;

public final class ScanUpdateContinuation extends CoroutineContinuation {
    public long duration;
    public MapConfigRequest request;
    public Object result;
    public int labelFlags;
    public final OutOfRangeLocationChecker checker;

    public ScanUpdateContinuation(OutOfRangeLocationChecker outOfRangeLocationChecker, CoroutineContinuation continuation) {
        super(continuation);
        this.checker = outOfRangeLocationChecker;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelFlags |= Integer.MIN_VALUE;
        return this.checker.monitorDistance(this);
    }
}
