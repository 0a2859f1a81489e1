package app.coroutines.state;

import kotlin.coroutines.Continuation;

/**
 * Owner of a suspended state machine: run re-enters it with the continuation that holds its saved
 * state, and returns its result or COROUTINE_SUSPENDED.
 */
public interface SuspendHandler {
    Object run(Continuation<?> continuation);
}
