/*
 * Keeps the tag details, trigger, mutex and enabled flag for OutOfRangeControl.startUseCase
 * between suspensions.
 */
package outofrange;

import app.coroutine6.CoroutineContinuation;
import app.tag.info.TagDetails;
import app.sync.CacheMutex;

public final class ScanAttemptContinuation extends CoroutineContinuation {
    public TagDetails details;
    public ScanTrigger trigger;
    public CacheMutex mutex;
    public boolean enabled;
    public Object result;
    public int labelFlags;
    public final OutOfRangeControl owner;

    public ScanAttemptContinuation(OutOfRangeControl outOfRangeControl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = outOfRangeControl;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelFlags |= Integer.MIN_VALUE;
        // Resuming stores the value, sets the top bit of labelFlags and calls startUseCase again
        // with null, false and null, passing itself as the continuation.
        return this.owner.startUseCase(null, false, null, this);
    }
}
