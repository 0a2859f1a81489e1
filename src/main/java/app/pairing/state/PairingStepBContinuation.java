/*
 * Resume record for BeginnersGuideFeatureEligibility.shouldShowRingHint; invokeSuspend stores the
 * resumed value in result, sets the top bit of label and re-enters shouldShowRingHint with a null
 * argument and this object.
 */
package app.pairing.state;

import app.coroutine6.CoroutineContinuation;

import net.dalnora.domain.dalnora.DalnoraId;

public final class PairingStepBContinuation extends CoroutineContinuation {
    /**
     * Slot for the DalnoraId that has to outlive a suspension of shouldShowRingHint.
     */
    public DalnoraId dalnoraId;
    public Object result;
    public int label;
    public final BeginnersGuideFeatureEligibility this$0;

    public PairingStepBContinuation(BeginnersGuideFeatureEligibility beginnersGuideFeatureEligibility, CoroutineContinuation continuation) {
        super(continuation);
        this.this$0 = beginnersGuideFeatureEligibility;
    }

    @Override // app.coroutine6.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 changes, so a label of 2 becomes 0x80000002 and the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.shouldShowRingHint(null, this);
    }
}
