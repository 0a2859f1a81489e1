/*
 * Continuation for UpgradeFlowStep.emit. It keeps the value a suspension resumed with in result
 * and the resume point in label, and invokeSuspend calls emit again, passing this object as the
 * continuation.
 */
package app.coroutines.flow;

import app.coroutine6.CoroutineContinuation;

import app.firmware.upgrade.UpgradeFlowStep;

import kotlin.coroutines.Continuation;

public final class ContinuationState extends CoroutineContinuation {

    public Object result;
    public int label;

    public final UpgradeFlowStep step;

    public ContinuationState(UpgradeFlowStep step, Continuation completion) {
        super(completion);
        this.step = step;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Marks this continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;

        return step.emit(null, this);
    }
}
