/*
 * Resumable state for EventRouter.syncTags. Its list, iterator, index and scanner fields keep that
 * call's progress. invokeSuspend stores the resumed value and then calls syncTags again, passing
 * itself.
 */
package outofrange;

import app.coroutine6.CoroutineContinuation;
import app.events3.EventRouter;
import kotlin.coroutines.Continuation;
import java.util.Iterator;
import java.util.List;

public final class ListScanContinuation extends CoroutineContinuation {
    public List items;
    public List collected;
    public OutOfRangeControl scanner;
    public Iterator iterator;
    public int index;
    public Object result;
    public int labelFlags;
    public final EventRouter router;

    public ListScanContinuation(EventRouter eventRouter, Continuation continuation) {
        super(continuation);
        this.router = eventRouter;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // ORing in Integer.MIN_VALUE sets only the top bit and leaves the lower bits of labelFlags
        // as they were.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.router.syncTags(null, this);
    }
}
