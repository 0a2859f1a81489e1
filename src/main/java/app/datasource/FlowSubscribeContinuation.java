package app.datasource;

import app.coroutine6.CoroutineContinuation;
import kotlin.coroutines.Continuation;

/**
 * Resumption calls flow.emit with a null value, so only label, with its sign bit set, and result
 * reach the resumed call.
 */
public final class FlowSubscribeContinuation extends CoroutineContinuation
{
    public final TagMapper flow;
    public Object result;
    public int label;

    public FlowSubscribeContinuation(TagMapper flow, Continuation continuation)
    {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        // store the result and set the sign bit of the label to mark a resumption
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
