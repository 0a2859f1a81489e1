package um;

import app.coroutine6.CoroutineContinuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Frame of a suspending method written out as a state machine. {@link #v(Object)} runs the method
 * again from the state its subclass keeps, with the raw result it resumes with (a value or a
 * failure); resuming hands the outcome on to the completion, as {@link CoroutineContinuation} does.
 */
public abstract class c_2 extends CoroutineContinuation implements sm.c_2<Object> {

    @SuppressWarnings("unchecked")
    public c_2(sm.c_2 completion) {
        super(completion);
    }

    /** A frame that runs in {@code context} rather than in its completion's context. */
    @SuppressWarnings("unchecked")
    public c_2(sm.c_2 completion, CoroutineContext context) {
        super(completion, context);
    }

    /** Runs the suspended method again with the value (or failure) it resumes with. */
    public abstract Object v(Object result);

    @Override
    public final Object invokeSuspend(Object result) {
        return v(result);
    }
}
