/*
 * Forwards every resume to a wrapped continuation while reporting its own context instead of the
 * delegate's, so the wrapped code runs under the interceptor given here.
 */
package app.flow5;

import app.coroutine6.CoroutineStackFrame;
import kotlin.coroutines.Continuation;
import coroutines.ContinuationInterceptor;

public final class ContinuationWrapper implements Continuation, CoroutineStackFrame {
    public final ContinuationInterceptor context;
    public final Continuation delegate;

    public ContinuationWrapper(Continuation continuation, ContinuationInterceptor continuationInterceptor) {
        this.delegate = continuation;
        this.context = continuationInterceptor;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        // The delegate counts as the caller frame only if it is a CoroutineStackFrame; otherwise
        // the frame chain ends here with null.
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public final ContinuationInterceptor getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
