/*
 * Resume record for BeginnersGuideFeatureEligibility.isConnectedNow: result keeps the value passed
 * on resume, label the step, and invokeSuspend re-enters isConnectedNow with a null argument and
 * this object.
 */
package app.pairing.state;

import app.coroutine6.CoroutineContinuation;

public final class PairingStepAContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final BeginnersGuideFeatureEligibility this$0;

    public PairingStepAContinuation(BeginnersGuideFeatureEligibility beginnersGuideFeatureEligibility, CoroutineContinuation continuation) {
        super(continuation);
        this.this$0 = beginnersGuideFeatureEligibility;
    }

    @Override // app.coroutine6.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only bit 31, so a label of 1 becomes 0x80000001 and the
        // low bits still hold the step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isConnectedNow(null, this);
    }
}
