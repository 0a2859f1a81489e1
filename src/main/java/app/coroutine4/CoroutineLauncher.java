package app.coroutine4;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Runs suspending blocks from continuation-passing code.
 */
public final class CoroutineLauncher {

    private CoroutineLauncher() {
    }

    /**
     * Runs {@code block} in a new coroutine scope that waits for every child it starts, and
     * returns its result, or the suspension marker after which {@code continuation} is resumed
     * with it. A failing child fails the whole scope.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object runInScope(Function2 block, Continuation continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }
}
