/*
 * A singleton continuation with the empty coroutine context whose resumeWith does nothing, so any
 * result or failure handed to it is dropped.
 */
package app.flow5;

import kotlin.coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final ContinuationInterceptor getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
    }
}
