/*
 * Pairs a coroutine context with a Throwable: plus, get, fold and minusKey all go straight to the
 * delegate, so lookups behave as if the wrapper were absent and the failure is only carried
 * alongside.
 */
package app.flow5;

import coroutines.ContextKey;
import coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import app.ui.func.BinaryFunction;

public final class FailedContext implements ContinuationInterceptor {
    public final ContinuationInterceptor delegate;
    public final Throwable failure;

    public FailedContext(Throwable th, ContinuationInterceptor continuationInterceptor) {
        this.delegate = continuationInterceptor;
        this.failure = th;
    }

    @Override
    public final ContinuationInterceptor plus(ContinuationInterceptor continuationInterceptor) {
        // plus and minusKey return the delegate's results, so a context derived from this one no
        // longer carries the failure.
        return this.delegate.plus(continuationInterceptor);
    }

    @Override
    public final CoroutineContext.Element get(ContextKey contextKey) {
        return this.delegate.get(contextKey);
    }

    @Override
    public final Object fold(BinaryFunction binaryFunction, Object obj) {
        return this.delegate.fold(binaryFunction, obj);
    }

    @Override
    public final ContinuationInterceptor minusKey(ContextKey contextKey) {
        return this.delegate.minusKey(contextKey);
    }
}
