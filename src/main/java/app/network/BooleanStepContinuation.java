/*
 * Saves the progress of a suspended TrackerFunctions.setDfuMode call: result receives the resumed
 * value and label the step, and invokeSuspend re-enters setDfuMode with this object.
 */
package app.network;

import app.tracker.TrackerFunctions;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BooleanStepContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;

    public BooleanStepContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as resumed for the callee
        this.label |= Integer.MIN_VALUE;
        // Passing this continuation back lets setDfuMode carry on from the step kept in label
        // instead of starting over.
        return TrackerFunctions.setDfuMode(null, false, this);
    }
}
