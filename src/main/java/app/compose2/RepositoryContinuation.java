/*
 * Continuation for a suspending call to handleTrackerState on the stored repository. When resumed,
 * it records the incoming value in pendingResult and sets the top bit of labelBits. It then calls
 * handleTrackerState again with a null first argument and itself, and returns whatever that call
 * returns.
 */
package app.compose2;

import app.tracker.flow.TrackerFlowCollector;

import app.dalnora.info.DalnoraDetails;

import app.coroutine6.CoroutineContinuation;

import kotlin.coroutines.Continuation;

public final class RepositoryContinuation extends CoroutineContinuation {

    public Object pendingResult;
    public int labelBits;

    public DalnoraDetails resultHolder;
    public final TrackerFlowCollector repository;

    public RepositoryContinuation(TrackerFlowCollector repository, Continuation continuation) {
        super(continuation);
        this.repository =repository;
    }

    @Override
    public final Object invokeSuspend(Object param1) {
        this.pendingResult = param1;
        this.labelBits |= Integer.MIN_VALUE;
        return repository.handleTrackerState(null, this);
    }
}
