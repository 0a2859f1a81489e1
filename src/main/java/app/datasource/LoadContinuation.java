package app.datasource;

import app.coroutine6.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import app.flow.RepositoryFlowCollector;

/**
 * Resumption calls repository.emit with a null value and this continuation, so label, with its
 * sign bit set, and result are the only state handed on.
 */
public final class LoadContinuation extends CoroutineContinuation
{
    public Object result;
    public int label;
    public final RepositoryFlowCollector repository;


    public LoadContinuation(RepositoryFlowCollector repository, Continuation continuation)
    {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        // store the result and set the sign bit of the label to mark a resumption
        this.result = result;

        this.label |= Integer.MIN_VALUE;

        return repository.emit(null, this);
    }
}
