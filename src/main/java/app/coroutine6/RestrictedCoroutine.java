/*
 * Base continuation bound to the single context i_2.X, which getContext always returns. The
 * constructor rejects any completion whose context differs, so a chain of these frames shares that
 * context.
 */
package app.coroutine6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import sm.i_2;

/**
 * Base class for continuations that only run in the empty context.
 */
public abstract class RestrictedCoroutine extends CoroutineContinuation {

    @Override
    public final CoroutineContext getContext() {
        return i_2.X;
    }

    @SuppressWarnings("unchecked")
    public RestrictedCoroutine(Continuation completion) {
        super(completion);
        // A null completion passes this check.
        if (completion != null && completion.getContext() != i_2.X) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }
}
