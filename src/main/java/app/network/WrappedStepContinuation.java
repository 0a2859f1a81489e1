/*
 * Saves the progress of a suspended StepProcessor.process call for one particular processor:
 * result gets the resumed value, label the step, and invokeSuspend re-enters process on the saved
 * processor.
 */
package app.network;

import app.flow.StepProcessor;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WrappedStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * The processor whose process call is resumed; it is fixed at construction so the resume
     * reaches the same instance.
     */
    public final StepProcessor step;

    public WrappedStepContinuation(StepProcessor stepProcessor, Continuation continuation) {
        super(continuation);
        this.step = stepProcessor;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as resumed for the callee
        this.label |= Integer.MIN_VALUE;
        // Handing this object back lets process carry on from the step kept in label.
        return this.step.process(null, this);
    }
}
