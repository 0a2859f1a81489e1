/*
 * Keeps the iterator and index of OutOfRangeControl.processDisconnected between suspensions.
 * Resuming records the value, sets the top bit of labelFlags and calls processDisconnected with
 * null and this continuation.
 */
package outofrange;

import app.coroutine6.CoroutineContinuation;
import java.util.Iterator;

public final class ScanLoopContinuation extends CoroutineContinuation {

    public Iterator iterator;
    public int index;
    public Object result;
    public int labelFlags;
    public final OutOfRangeControl owner;

    public ScanLoopContinuation(OutOfRangeControl outOfRangeControl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = outOfRangeControl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        return owner.processDisconnected(null, this);
    }
}
