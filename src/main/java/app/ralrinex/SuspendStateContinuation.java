/*
 * Resume point for RalriNexHelper.playRingSound, with fields that hold values across suspensions:
 * a Mutex, a SwitchedFactory, a string and two flag words.
 */
package app.ralrinex;

import kotlinx.coroutines.sync.Mutex;
import app.coroutine6.CoroutineContinuation;
import app.coroutines.SwitchedFactory;

public final class SuspendStateContinuation extends CoroutineContinuation {
    public final RalriNexHelper owner;
    public Object lastValue;
    public int stateFlags;
    public Mutex cacheMutex;
    public SwitchedFactory switchedFactory;
    public String string;
    public int stateFlags2;

    public SuspendStateContinuation(RalriNexHelper helper, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = helper;
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        this.lastValue = resumeValue;
        // Here the sign bit goes to stateFlags2, not to stateFlags. playRingSound is called again
        // with null, 0 and null, and this continuation carries the rest of the state.
        this.stateFlags2 = this.stateFlags2 | Integer.MIN_VALUE;
        return this.owner.playRingSound(null, 0, null, this);
    }
}
