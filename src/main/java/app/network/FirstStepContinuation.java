/*
 * Saves the progress of a suspended DalnoraHelpers.setHighConnectionPriority call: result gets the
 * resumed value and label the step, and invokeSuspend re-enters that function with this object.
 */
package app.network;

import app.dalnora.DalnoraHelpers;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public FirstStepContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as resumed for the callee
        this.label |= Integer.MIN_VALUE;
        // Handing this object back lets the callee resume at the step in label rather than begin
        // again.
        return DalnoraHelpers.setHighConnectionPriority(null, this);
    }
}
