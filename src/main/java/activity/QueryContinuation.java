package activity;

import app.coroutine6.CoroutineContinuation;
import app.flow.StepProcessor;

import kotlin.coroutines.Continuation;

/**
 * Continuation frame for {@link StepProcessor#process}.
 */
public final class QueryContinuation extends CoroutineContinuation {

    public int label;

    public Object result;

    /** The step processor that is resumed by this continuation. */
    public final StepProcessor flow;

    /**
     * Creates a continuation for the given owner.
     *
     * @param flow the owning step processor
     * @param completion the continuation to resume after
     */
    public QueryContinuation(StepProcessor flow, Continuation completion) {
        super(completion);

        this.flow = flow;
    }

    /**
     * Resumes the owning method.
     *
     * @param obj result of the previous suspension point.
     * @return the result to be passed to the caller.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The OR sets the sign bit and keeps the lower 31 bits; for example, 2 becomes 0x80000002.
        label = label | Integer.MIN_VALUE;

        // Passes null as the first argument, so process has to resume from this frame's fields.
        return flow.process(null, this);
    }
}
