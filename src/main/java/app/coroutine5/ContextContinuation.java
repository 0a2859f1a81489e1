/*
 * Continuation tied to an interceptor context. Its resume step rethrows a failure result and
 * otherwise returns the result unchanged, doing no work of its own.
 */
package app.coroutine5;

import app.compat2.IntrinsicsUtils;

import app.coroutine6.CoroutineContinuation;

import kotlin.coroutines.Continuation;
import coroutines.ContinuationInterceptor;

public final class ContextContinuation extends CoroutineContinuation {
    public ContextContinuation(final Continuation completion, final ContinuationInterceptor context) {
        super(completion, context);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        IntrinsicsUtils.throwIfFailure(result);
        return result;
    }
}
