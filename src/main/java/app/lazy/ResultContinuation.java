package app.lazy;

import continuation.Continuation;
import continuation.ContinuationInterceptor;
import continuation.EmptyContext;

import scope.CoroutineContext;

/** Continuation that stores the value it is resumed with. */
public final class ResultContinuation implements Continuation {

    public Continuation delegate;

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
    public ContinuationInterceptor getContext() {
        // Always returns the empty context, whatever scope holds.
        return EmptyContext.INSTANCE;
    }
}
