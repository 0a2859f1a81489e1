package app.login;

import androidx.lifecycle.i1_2;

import app.flow.EventFlowFactory;
import app.flow.MutableRingState;
import app.flow.RingStateHolder;

import app.holder2.TaggedHolder;

public final class LoginViewModel extends i1_2 {
    public final TaggedHolder holder;
    public final MutableRingState state;
    public final RingStateHolder stateHolder;

    public LoginViewModel(TaggedHolder holder) {
        this.holder = holder;
        // State starts from AuthCallback.initialState with the flag false.
        this.state = EventFlowFactory.create(new NpsSurveyViewState(AuthCallback.initialState, false));
        // stateHolder wraps this same state instance, so both refer to one state.
        this.stateHolder = new RingStateHolder(this.state);
    }
}
