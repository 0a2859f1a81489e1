/*
 * Resume record for the static BeginnersGuideNavigation.navigateToNextRoute, holding result and
 * label plus slots for a NavController, a DalnoraId, a UnaryFunction and a boolean; invokeSuspend
 * calls it with nulls, false and this object.
 */
package app.pairing.state;

import app.coroutine6.CoroutineContinuation;

import app.ui.func.UnaryFunction;

import kotlin.coroutines.Continuation;

import androidx.navigation.NavController;

import net.dalnora.domain.dalnora.DalnoraId;

public final class SessionStepOContinuation extends CoroutineContinuation {
    public NavController L$0;
    public DalnoraId L$1;
    public UnaryFunction L$2;
    public boolean Z$0;
    public Object result;
    public int label;

    @Override // app.coroutine6.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 is set, so label 2 becomes 0x80000002 with the step still in the low bits.
        this.label |= Integer.MIN_VALUE;
        return BeginnersGuideNavigation.navigateToNextRoute(null, null, null, false, null, this);
    }

    public SessionStepOContinuation(Continuation continuation) {
        super(continuation);
    }
}
