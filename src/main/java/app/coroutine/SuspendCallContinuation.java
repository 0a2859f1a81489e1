package app.coroutine;

import app.coroutine6.CoroutineContinuation;
import app.flow3.Flow;

/**
 * Passed back into delegate.execute on every resumption, so label and result decide where the call
 * continues; the delegate itself is fixed for this continuation's lifetime.
 */
public final class SuspendCallContinuation extends CoroutineContinuation
{
    public final SuspendBlock delegate;
    public Object[] savedLocals;
    public Flow resultFlow;

    public int index;
    public int count;

    public int label;
    public Object result;

    public SuspendCallContinuation(final SuspendBlock delegate, final CoroutineContinuation c)
    {
        super(c);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(final Object result)
    {
        // store the result and set the sign bit of the label to mark a resumption
        this.result = result;
        label |= Integer.MIN_VALUE;

        // re-enter the suspend function, which continues from the saved label
        return delegate.execute(null, this);
    }

}
