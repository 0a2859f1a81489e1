package sm;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * The program's continuation: a {@link Continuation} whose context is also reachable as
 * {@link #m()}, so frames of the program and of the coroutine library can stand for each other.
 */
public interface c_2<T> extends Continuation<T> {

    /** The context this continuation runs in. */
    default CoroutineContext m() {
        return getContext();
    }

    /**
     * The program's view of any continuation: itself when it is one of the program's, else a
     * continuation that resumes it (the coroutine library hands the program's lambdas its own).
     */
    @SuppressWarnings("unchecked")
    static <T> c_2<T> of(Continuation<? super T> continuation) {
        if (continuation == null || continuation instanceof c_2) {
            return (c_2<T>) continuation;
        }
        return new c_2<T>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
