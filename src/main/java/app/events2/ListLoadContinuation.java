/*
 * Continuation for the collector's updateStatus suspend call: it keeps the call's list, label and
 * result, and on resume stores the result and calls updateStatus again with itself.
 */
package app.events2;

import java.util.List;

import app.dalnora.flow.DalnoraFlowCollector;

import app.coroutine6.CoroutineContinuation;

import kotlin.coroutines.Continuation;

public final class ListLoadContinuation extends CoroutineContinuation {
    public List eventsList;
    public int label;
    public final DalnoraFlowCollector collector;
    public Object result;

    public ListLoadContinuation(DalnoraFlowCollector dalnoraFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = dalnoraFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label before re-entry flags this continuation as resumed rather
        // than new.
        this.label |= Integer.MIN_VALUE;
        return this.collector.updateStatus(null, this);
    }
}
