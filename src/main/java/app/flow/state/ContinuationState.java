package app.flow.state;

import app.coroutine6.CoroutineContinuation;

import java.util.Iterator;
import java.util.Map;

import app.sync.CacheMutex;

/**
 * Continuation frame that stores the locals of {@link StateMachine#execute} across suspension points.
 */
public final class ContinuationState extends CoroutineContinuation {

    /** The state machine that is resumed by this continuation. */
    public final StateMachine machine;

    public AuthError source;

    /** Result passed in on resumption. */
    public Object input;

    /** Label of the suspension point; the sign bit marks a resumption. */
    public int labelFlags;

    public CacheMutex observer;

    public Map result;

    public Map entries;

    /** Iterator state for collection traversal. */
    public Iterator iterator;

    public Object lastValue;

    /**
     * Creates a continuation for the given state machine.
     *
     * @param machine the state machine
     * @param completion the continuation to resume after
     */
    public ContinuationState(StateMachine machine, CoroutineContinuation completion) {
        // The completion goes to the base class; machine is the only target re-entered on resume.
        super(completion);
        this.machine = machine;
    }

    /**
     * Resumes the state machine from this suspension point.
     *
     * @param result the result returned by the suspension point.
     * @return the result of resuming the state machine.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entry, because execute receives only this frame.
        input = result;
        // OR keeps the suspension label in the lower 31 bits; for example, label 3 becomes
        // 0x80000003.
        labelFlags |= Integer.MIN_VALUE;

        return machine.execute(this);
    }
}
