package app.mainscreen.state;

import androidx.lifecycle.ViewModel;

import flows.EventFlowFactory;
import flows.MutableRingState;
import flows.RingStateHolder;

public final class StateViewModel extends ViewModel {

    /**
     * Must stay above stateStore, which reads scope while it is being constructed.
     */
    public final MutableRingState scope = EventFlowFactory.create(AuthError.DEFAULT);
    public final RingStateHolder stateStore = new RingStateHolder(this.scope);
}
