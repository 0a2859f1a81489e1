/*
 * Holds the suspended state of a collect call on a MutableSharedFlow: resuming stores the value in
 * result, sets the top bit of resultFlags and calls owner.collect again with null and this
 * continuation; stateMachine and collector are not written here.
 */
package app.flow5;

import kotlinx.coroutines.flow.MutableSharedFlow;
import app.coroutine6.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import flow.PlaceFlowResult;

public final class ResumableSuspend extends CoroutineContinuation {

    public final MutableSharedFlow owner;
    public Object result;
    public int resultFlags;
    public PlaceFlowResult stateMachine;
    public MutableSharedFlow collector;

    public ResumableSuspend(MutableSharedFlow owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
