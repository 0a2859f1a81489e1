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
}
