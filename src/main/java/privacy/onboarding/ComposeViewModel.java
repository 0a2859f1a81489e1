/*
 * View model that starts a ring state flow in IdleScreenState and exposes it wrapped in a
 * RingStateHolder, alongside the given StateHolder.
 */
package privacy.onboarding;

import androidx.lifecycle.i1_2;

import app.pairing.sync.StateHolder;
import app.flow.EventFlowFactory;
import app.flow.MutableRingState;
import app.flow.RingStateHolder;

public final class ComposeViewModel extends i1_2 {
    public final StateHolder scope;
    public final MutableRingState stateFlow = EventFlowFactory.create(IdleScreenState.INSTANCE);
    public final RingStateHolder stateHolder;

    public ComposeViewModel(StateHolder stateHolder) {
        this.scope = stateHolder;
        // The field initializer has already created stateFlow, so the holder wraps that same flow.
        this.stateHolder = new RingStateHolder(this.stateFlow);
    }
}
