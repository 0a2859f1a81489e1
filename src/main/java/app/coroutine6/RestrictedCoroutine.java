package app.coroutine6;

import sm.c_2;
import sm.h_2;
import sm.i_2;

/**
 * Base class for continuations that only run in the empty context.
 */
public abstract class RestrictedCoroutine extends CoroutineBase {

    /**
     * Always reports i_2.X as the context.
     */
    @Override
    public final h_2 m() {
        return i_2.X;
    }

    public RestrictedCoroutine(c_2 completion) {
        super(completion);
        // A null completion passes. Any other completion must report i_2.X, or construction fails.
        if (completion != null && completion.m() != i_2.X) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }
}
