/*
 * Resume point for RalriNexHelper.cancelRinging. On resume it keeps the value, sets the sign bit
 * of stateFlags and calls cancelRinging again with itself. cacheMutex is a slot that holds a
 * Mutex.
 */
package app.ralrinex;

import kotlinx.coroutines.sync.Mutex;
import app.coroutine6.CoroutineContinuation;

public final class SuspendNoticeContinuation extends CoroutineContinuation {
    public final RalriNexHelper owner;
    public Object lastValue;
    public int stateFlags;
    public Mutex cacheMutex;

    public SuspendNoticeContinuation(RalriNexHelper helper, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = helper;
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        this.lastValue = resumeValue;
        this.stateFlags = this.stateFlags | Integer.MIN_VALUE;
        return this.owner.cancelRinging(this);
    }
}
