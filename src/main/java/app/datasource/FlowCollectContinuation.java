package app.datasource;

import app.coroutine6.CoroutineContinuation;
import kotlin.coroutines.Continuation;

/**
 * Resumption re-enters flow.emit with a null value, so label and result alone carry state into the
 * resumed call.
 */
public final class FlowCollectContinuation extends CoroutineContinuation
{
    public final TagMapper flow;
    public Object result;
    public int label;

    public FlowCollectContinuation(TagMapper flow, Continuation continuation)
    {
        super(continuation);
        this.flow = flow;
    }


    @Override
    public final Object invokeSuspend(Object obj)
    {
        // store the result and set the sign bit of the label to mark a resumption
        result = obj;
        label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
