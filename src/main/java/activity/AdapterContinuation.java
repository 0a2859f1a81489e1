package activity;

import app.coroutine6.CoroutineContinuation;

/**
 * Continuation frame for {@link ActivityTransitionManager#stopUpdates}.
 */
public final class AdapterContinuation extends CoroutineContinuation {

    /** Suspension/resume state tracking */
    public int label;

    /** Result value passed in on resumption */
    public Object result;

    /** The owner passed back to {@link ActivityTransitionManager#stopUpdates}. */
    public final ActivityTransitionManager owner;

    /**
     * Creates a continuation for the given owner.
     *
     * @param owner the owning instance
     * @param completion the continuation to resume with the result
     */
    public AdapterContinuation(ActivityTransitionManager owner, CoroutineContinuation completion) {
        super(completion);

        this.owner = owner;
    }

    /** Stores the result, marks the resumption and re-enters the owning method. */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets the sign bit and keeps the lower 31 bits; for example, 1 becomes 0x80000001.
        label = label | Integer.MIN_VALUE;

        // Re-enters owner.stopUpdates with this frame, so the method resumes from the stored label and result.
        return owner.stopUpdates(this);
    }
}
