package sm;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The empty coroutine context: no elements, no dispatcher, no job. {@link #X} is the one shared
 * instance, so callers may compare a context against it by identity.
 */
public final class i_2 {
    public static final CoroutineContext X = EmptyCoroutineContext.INSTANCE;

    private i_2() {
    }
}
