/*
 * Resume record for the static BeginnersGuideNavigation.findNextRoute, holding result and label
 * plus slots typed for an eligibility object, a DalnoraId, a KClass and three ints; invokeSuspend
 * calls findNextRoute with three nulls and this object.
 */
package app.pairing.state;

import app.coroutine6.CoroutineContinuation;

import kotlin.coroutines.Continuation;

import net.dalnora.domain.dalnora.DalnoraId;

import kotlin.reflect.KClass;

public final class SessionStepNContinuation extends CoroutineContinuation {
    public BeginnersGuideFeatureEligibility L$0;
    public DalnoraId L$1;
    public KClass L$2;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int label;

    @Override // app.coroutine6.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 is set, so label 3 becomes 0x80000003 with the step still in the low bits.
        this.label |= Integer.MIN_VALUE;
        return BeginnersGuideNavigation.findNextRoute(null, null, null, this);
    }

    public SessionStepNContinuation(Continuation continuation) {
        super(continuation);
    }
}
