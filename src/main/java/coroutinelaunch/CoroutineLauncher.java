package coroutinelaunch;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/** Starts coroutines from code that calls the coroutine builders without Kotlin's defaults. */
public final class CoroutineLauncher {

    private CoroutineLauncher() {
    }

    /** Launches {@code block} in {@code scope} with the given context and start mode. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block) {
        return BuildersKt.launch(scope, context, start, block);
    }

    /**
     * Launches {@code block} in {@code scope}. Bit 0 of {@code defaults} takes the empty context in
     * place of {@code context}, bit 1 the default start in place of {@code start}, as Kotlin's
     * default arguments do.
     */
    @SuppressWarnings("rawtypes")
    public static Job launchDefault(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                                    Function2 block, int defaults) {
        if ((defaults & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((defaults & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return launch(scope, context, start, block);
    }

    /** A scope whose coroutines run in {@code context}; a job is added when it has none. */
    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** A job whose children fail on their own, without cancelling it or each other. */
    public static CompletableJob newSupervisorJob() {
        return SupervisorKt.SupervisorJob(null);
    }

    /**
     * Runs {@code block} in a new coroutine in {@code context} and blocks the calling thread until
     * it finishes; returns its result.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object blockingRun(CoroutineContext context, Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(context, block);
    }
}
