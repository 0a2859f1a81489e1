package um;

import app.coroutine6.ArityContinuationLambda;

/**
 * A suspending lambda of the program, under the names its frames call: {@link #r} builds a fresh
 * instance bound to a value (receiver or argument) and a completion, {@link #v} runs the body
 * from the saved state with the raw result it resumes with.
 */
public abstract class i_2 extends ArityContinuationLambda {

    public i_2(int arity, sm.c_2 completion) {
        super(arity, completion);
    }

    /** A new instance of this lambda bound to value and completion. */
    public abstract sm.c_2 r(Object value, sm.c_2 completion);

    /** Runs the body with the value (or failure) it resumes with. */
    public abstract Object v(Object result);

    @Override
    public final Object invokeSuspend(Object result) {
        return v(result);
    }
}
