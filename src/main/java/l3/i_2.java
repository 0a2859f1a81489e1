package l3;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.s;

/**
 * Composable lambdas made inside composition, and the thread helpers of the thread-local values
 * that snapshots keep: b is the empty map of per-thread values, b() the id of the current thread.
 */
public final class i_2 {
    private i_2() {
    }

    /** The empty per-thread value map that every thread-local value starts from. */
    public static final k b = new k(0, new long[0], new Object[0]);

    /** Id of the calling thread. */
    public static long b() {
        return Thread.currentThread().getId();
    }

    /**
     * A composable lambda remembered in the current composition under key, tracking the state it
     * reads: the same instance comes back on every recomposition, with its content replaced by
     * block. block is the program's content (its parameters, then the program composer s and the
     * changed flags); the runtime's composer is handed to it as s.
     */
    @SuppressWarnings("unchecked")
    public static <T> T c(int key, Object block, s composer) {
        return (T) ComposableLambdaKt.rememberComposableLambda(key, true, new RememberedContent(block), composer.composer, 0);
    }
}
