package feedback;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.i1_2;
import androidx.lifecycle.n0_2;

import app.support.TaggedDispatcher;

import host.ModelHost;

import l50.SessionStoreRepository;

import n50.UserCommandsInteractor;

public final class SettingsViewModel extends i1_2 {
    public final ModelHost repository;
    public final TaggedDispatcher preferences;
    public final n0_2 mutableState;
    public final n0_2 state;

    public SettingsViewModel(ModelHost lifecycleHost, TaggedDispatcher taggedDispatcher) {
        repository = lifecycleHost;
        preferences = taggedDispatcher;
        mutableState = new n0_2();
        // state and mutableState are the same n0_2 instance, so a change made through either is
        // visible through both.
        state = mutableState;
    }

    /**
     * Sends the typed feedback; mutableState goes Loading, then Success or Error. preferences holds
     * the session store (target) and the user commands (payload), as the component builds it.
     */
    public final void sendFeedback(String text) {
        new FeedbackSender((SessionStoreRepository) preferences.getTarget(), (UserCommandsInteractor) preferences.getPayload())
                .sendFeedback(a1_2.j(this), mutableState, text);
    }
}
