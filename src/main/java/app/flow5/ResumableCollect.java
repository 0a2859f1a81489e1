/*
 * Holds the suspended state of an emit call on a MutableSharedFlow: resuming stores the value in
 * result, sets the top bit of resultFlags and calls owner.emit again with this continuation.
 */
package app.flow5;

import kotlinx.coroutines.flow.MutableSharedFlow;
import app.coroutine6.CoroutineContinuation;
import kotlin.coroutines.Continuation;

public final class ResumableCollect extends CoroutineContinuation {

    public final MutableSharedFlow owner;
    public Object result;
    public int resultFlags;
    public MutableSharedFlow collector;
    public Object pendingValue;

    public ResumableCollect(MutableSharedFlow owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        // The value argument is null on re-entry; the resumed value travels in result instead.
        return this.owner.emit(null, this);
    }
}
