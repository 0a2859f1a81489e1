package app.coroutines.flow;

import app.dalnora.info.DalnoraDetails;

import app.coroutine6.CoroutineContinuation;

/**
 * Saved state for a suspended observeLocation call; state keeps the TrackerDetails across the
 * suspension.
 */
public final class ContinuationStateAlt extends CoroutineContinuation {

    public Object result;
    public int label;

    public final TrackerLocationSource source;
    public DalnoraDetails state;

    public ContinuationStateAlt(TrackerLocationSource source, CoroutineContinuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Marks this continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;

        // The null argument means observeLocation continues from the fields saved here.
        return source.observeLocation(null, this);
    }
}
