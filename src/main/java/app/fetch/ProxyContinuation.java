/*
 * Holds the progress of a suspended EventHandler.handle call. On resume it stores the delivered
 * result, marks its label and calls handle again with itself, so handle can continue from where it
 * paused.
 */
package app.fetch;

import app.coroutine6.CoroutineContinuation;
import app.devicedetail.EventHandler;

public final class ProxyContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final EventHandler owner;

    public ProxyContinuation(EventHandler eventHandler, CoroutineContinuation c) {
        super(c);
        owner = eventHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Flags the call as resumed before re-entering the owner.
        label = label | Integer.MIN_VALUE;
        // null is passed for the first argument, so handle reads its progress from this
        // continuation.
        return owner.handle(null, this);
    }
}
