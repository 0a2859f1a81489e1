package privacy.onboarding;

import androidx.lifecycle.i1_2;

import app.pairing.sync.StateHolder;
import app.ringstate.EventFlowFactory;
import app.ringstate.MutableRingState;
import app.flow.RingStateHolder;

public final class ComposeViewModel extends i1_2 {
    public final StateHolder scope;
    /**
     * Field initializers run before the constructor body, so stateHolder wraps this same flow,
     * which starts as IdleScreenState.
     */
    public final MutableRingState stateFlow = EventFlowFactory.createFlow(IdleScreenState.INSTANCE);
    public final RingStateHolder stateHolder;

    public ComposeViewModel(StateHolder stateHolder) {
        this.scope = stateHolder;
        this.stateHolder = new RingStateHolder(this.stateFlow);
    }
}
