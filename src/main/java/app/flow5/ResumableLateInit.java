/*
 * Holds the suspended state of an emit call on a FlowCollector; unlike the similar classes it
 * keeps the resumed value in pendingValue before setting the top bit of resultFlags and calling
 * owner.emit again.
 */
package app.flow5;

import app.coroutine6.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResumableLateInit extends CoroutineContinuation {

    public final FlowCollector owner;
    public int resultFlags;
    public Object pendingValue;

    public ResumableLateInit(FlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingValue = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
