/*
 * Holds a DecodeBlock's suspended state between resumptions. On resume it stores the result, sets
 * label's top bit, and re-enters the owner's resume with itself as continuation, so that resume
 * can read result, label, input and offset back from this object.
 */
package decode;

import app.coroutine6.CoroutineContinuation;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class DecodeContinuation extends CoroutineContinuation
{
    public final DecodeBlock owner;
    public Object result;
    public int label;
    public FlowCollector input;
    public int offset;

    public DecodeContinuation(DecodeBlock object, Continuation continuation)
    {
        super(continuation);
        this.owner = object;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result  = result;
        // Setting bit 31 makes label negative. For example, a label of 2 becomes Integer.MIN_VALUE
        // + 2, while the low bits keep the state number.
        this.label   |= (1 << 31);

        Object lamb;
        DecodeBlock block = this.owner;
        lamb = block.resume(null, this);

        return lamb;
    }
}
