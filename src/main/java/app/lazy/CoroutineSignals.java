package app.lazy;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** Holds the marker returned when a coroutine suspends. */
public abstract class CoroutineSignals {

    /**
     * Compare against this marker with ==, because it is one shared constant.
     */
    public static final CoroutineSingletons coroutineSuspended;

    static {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        coroutineSuspended = result;
    }
}
