package feedback;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.n0_2;

import app.support.TaggedDispatcher;

import camera.LifecycleHost;

public final class SettingsViewModel extends i1_2 {
    public final LifecycleHost repository;
    public final TaggedDispatcher preferences;
    public final n0_2 mutableState;
    public final n0_2 state;

    public SettingsViewModel(LifecycleHost lifecycleHost, TaggedDispatcher taggedDispatcher) {
        repository = lifecycleHost;
        preferences = taggedDispatcher;
        mutableState = new n0_2();
        // state and mutableState are the same n0_2 instance, so a change made through either is
        // visible through both.
        state = mutableState;
    }
}
