package app.privacy;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.i1_2;
import androidx.lifecycle.n0_2;

import app.adapter.TaggedDispatcher2;
import app.dalnora.ui3.DalnoraCallbackAdapter;
import app.coroutines.CoroutineLambda;
import app.pairing.sync.StateHolder;
import app.viewmodel.ViewModelDependency;

import coroutines.CoroutineLauncher;

/**
 * Holds the two privacy toggles. state and stateFlow refer to the same object.
 */
public final class PrivacySettingsViewModel extends i1_2 {
    public final StateHolder repository;
    public final TaggedDispatcher2 analyticsRepository;
    public final n0_2 stateFlow;
    public final n0_2 state;

    public PrivacySettingsViewModel(DalnoraCallbackAdapter callbackAdapter, ViewModelDependency viewModelDependency, StateHolder stateHolder, TaggedDispatcher2 analyticsRepository) {
        this.repository = stateHolder;
        this.analyticsRepository = analyticsRepository;
        // Both toggles start false, and observers see this value before any later update.
        this.stateFlow = new n0_2(new PrivacySettingsState(false, false));
        this.state = this.stateFlow;
        // Launched from the constructor, so it runs once per view model instance.
        CoroutineLauncher.launch(a1_2.j(this), null, null, new CoroutineLambda(viewModelDependency, callbackAdapter, this, null, 17), 3);
    }
}
