/*
 * Resume record for BeginnersGuideFeatureEligibility.isFindInNativeAppAvailable: result keeps the
 * resumed value, label the step, and invokeSuspend re-enters that method with a null argument and
 * this object.
 */
package app.pairing.state;

import app.coroutine6.CoroutineContinuation;

public final class PairingStepDContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final BeginnersGuideFeatureEligibility this$0;

    public PairingStepDContinuation(BeginnersGuideFeatureEligibility beginnersGuideFeatureEligibility, CoroutineContinuation continuation) {
        super(continuation);
        this.this$0 = beginnersGuideFeatureEligibility;
    }

    @Override // app.coroutine6.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 is set, so label 1 becomes 0x80000001 with the step still in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isFindInNativeAppAvailable(null, this);
    }
}
