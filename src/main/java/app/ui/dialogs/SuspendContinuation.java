/*
 * invokeSuspend saves the resumed value and ORs Integer.MIN_VALUE into label. It then calls
 * collector.emit again with a null value and this frame, so emit reuses the frame and the details
 * saved in it.
 */
package app.ui.dialogs;

import app.dalnora.flow.DalnoraFlowCollector;
import app.dalnora.info.DalnoraDetails;
import kotlin.coroutines.Continuation;
import app.coroutine6.CoroutineContinuation;

/**
 * Resumption frame for DalnoraFlowCollector.emit; details, result and label survive the
 * suspension.
 */
public final class SuspendContinuation extends CoroutineContinuation {
    /**
     * Holds the emitted DalnoraDetails while emit is suspended.
     */
    public DalnoraDetails details;
    public Object result;
    public int label;
    public final DalnoraFlowCollector collector;

    public SuspendContinuation(DalnoraFlowCollector dalnoraFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = dalnoraFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
