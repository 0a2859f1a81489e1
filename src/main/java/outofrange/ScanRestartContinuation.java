/*
 * Resumption state for OutOfRangeLocationChecker.refreshTrackerData. invokeSuspend saves the
 * resumed value in result, sets the top bit of labelFlags and calls refreshTrackerData again,
 * passing this continuation.
 */
package outofrange;

import app.coroutine6.CoroutineContinuation;

public final class ScanRestartContinuation extends CoroutineContinuation {
    public Object result;
    public int labelFlags;
    public final OutOfRangeLocationChecker checker;

    public ScanRestartContinuation(OutOfRangeLocationChecker outOfRangeLocationChecker, CoroutineContinuation continuation) {
        super(continuation);
        this.checker = outOfRangeLocationChecker;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelFlags |= Integer.MIN_VALUE;
        return this.checker.refreshTrackerData(this);
    }
}
