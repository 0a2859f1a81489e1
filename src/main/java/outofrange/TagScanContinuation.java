/*
 * Keeps the tag id and mutex of OutOfRangeControl.stopUseCase between suspensions. On resume it
 * records the value, sets the top bit of labelFlags and calls stopUseCase again with null and
 * itself.
 */
package outofrange;

import app.coroutine6.CoroutineContinuation;
import app.sync.CacheMutex;
import net.dalnora.domain.dalnora.DalnoraId;

public final class TagScanContinuation extends CoroutineContinuation {
    public DalnoraId id;
    public CacheMutex mutex;
    public Object result;
    public int labelFlags;
    public final OutOfRangeControl owner;

    public TagScanContinuation(OutOfRangeControl outOfRangeControl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = outOfRangeControl;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelFlags |= Integer.MIN_VALUE;
        return this.owner.stopUseCase(null, this);
    }
}
