package account.ui;

import androidx.lifecycle.i1_2;

import app.flow.EventFlowFactory;
import app.flow.MutableRingState;
import app.flow.RingStateHolder;
import app.support.TaggedDispatcher;

public final class PasswordViewModel extends i1_2 {

    public final RingStateHolder state;
    public final TaggedDispatcher repository;
    public final MutableRingState mutableState;

    public PasswordViewModel(TaggedDispatcher taskHolder) {
        this.repository = taskHolder;
        // Starts from PasswordInitializer.INITIAL. The public state is built on this same holder.
        MutableRingState mutableRingState = EventFlowFactory.create(PasswordInitializer.INITIAL);
        this.mutableState = mutableRingState;
        this.state = new RingStateHolder(mutableRingState);
    }
}
