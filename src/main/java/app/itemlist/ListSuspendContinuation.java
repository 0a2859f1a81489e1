/*
 * Resume point for a suspending StepProcessor.process call. When resumed, it stores the value,
 * sets the top bit of stateFlags and calls process again with itself.
 */
package app.itemlist;

import app.coroutine6.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import app.flow.StepProcessor;

public final class ListSuspendContinuation extends CoroutineContinuation {
    public final StepProcessor owner;
    public Object result;
    public int stateFlags;

    public ListSuspendContinuation(StepProcessor owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets only the sign bit, so the lower bits of stateFlags are
        // kept.
        this.stateFlags = this.stateFlags | Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
