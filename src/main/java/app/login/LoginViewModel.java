package app.login;

import androidx.lifecycle.i1_2;

import app.flow.EventFlowFactory;
import app.flow.MutableRingState;
import app.flow.RingStateHolder;

import app.holder2.TaggedHolder;
import kotlinx.coroutines.CoroutineScope;

public final class LoginViewModel extends i1_2 {
    public final TaggedHolder holder;
    public final MutableRingState state;
    public final RingStateHolder stateHolder;

    public LoginViewModel(TaggedHolder holder) {
        this.holder = holder;
        // State starts from the survey's first step (the score) with the flag false.
        this.state = EventFlowFactory.create(new NpsSurveyViewState(NpsRatingState.INSTANCE, false));
        // stateHolder wraps this same state instance, so both refer to one state.
        this.stateHolder = new RingStateHolder(this.state);
    }

    /** The picked score is confirmed: the survey moves on to the message step. */
    public final void onConfirmScoreClick() {
        NpsSurveyViewState current = (NpsSurveyViewState) state.getValue();
        state.updateState(null, new NpsSurveyViewState(NpsMessageState.INSTANCE, current.getDismiss()));
    }

    /**
     * The survey is closed with [score] (the picked score, null when none). On the message step
     * the confirmed score is sent alone; on the score step the survey was left unanswered, so an
     * empty answer is sent; after the message was sent nothing is sent again. Then the view state
     * asks for the dialog to be dismissed.
     */
    public final void onDismiss(Integer score) {
        NpsSurveyViewState current = (NpsSurveyViewState) state.getValue();
        Object step = current.getState();
        // holder is the NPS sender (TaggedHolder kind 5): arg1 the application scope.
        if (step == NpsMessageState.INSTANCE) {
            pn.a0_2.z((CoroutineScope) holder.arg1, null, null, new hv.c_2(holder, score, null, null, 12), 3);
        } else if (step == NpsRatingState.INSTANCE) {
            pn.a0_2.z((CoroutineScope) holder.arg1, null, null, new hv.c_2(holder, null, null, null, 12), 3);
        }
        state.updateState(null, new NpsSurveyViewState(current.getState(), true));
    }
}
