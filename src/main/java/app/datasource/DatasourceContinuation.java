package app.datasource;

import app.coroutine6.CoroutineContinuation;
import kotlin.coroutines.Continuation;

import net.dalnora.model.db.datasource.DataSourceCalls;

/**
 * Resumption re-enters DataSourceCalls.execute with null for both leading arguments, so only label
 * and result carry state into the resumed call.
 */
public final class DatasourceContinuation extends CoroutineContinuation
{
    public Object result;
    public int label;

    public DatasourceContinuation(Continuation continuation)
    {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        // store the result and set the sign bit of the label to mark a resumption
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DataSourceCalls.execute(null, null, this);
    }
}
