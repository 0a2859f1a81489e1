package app.lazy;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Continuation that stores the value it is resumed with. */
public final class ResultContinuation implements Continuation<Object> {

    public Continuation<?> delegate;

    /** Value passed to the last resumption. */
    public Object result;

    public CoroutineContext scope;

    @Override
    public void resumeWith(Object outcome) {
        // Drops the delegate reference and keeps only the latest outcome. A second resume
        // overwrites the first.
        delegate = null;
        result = outcome;
    }

    /** The empty coroutine context. */
    @Override
    public CoroutineContext getContext() {
        // Always returns the empty context, whatever scope holds.
        return EmptyCoroutineContext.INSTANCE;
    }
}
