/*
 * View model for screen state: a mutable state flow starting at ScreenState.INITIAL, also exposed
 * through a RingStateHolder, kept alongside a repository and a privacy-settings commands
 * interactor.
 */
package app.ui.privacy;

import androidx.lifecycle.i1_2;

import app.adapter.TaggedDispatcher2;
import privacysettings.PrivacySettingsCommandsInteractor;

import app.flow.EventFlowFactory;
import app.flow.MutableRingState;
import app.flow.RingStateHolder;

public final class ScreenStateViewModel extends i1_2 {
    public final PrivacySettingsCommandsInteractor analytics;
    public final RingStateHolder readonlyState;
    public final TaggedDispatcher2 repository;
    public final MutableRingState uiState;

    public ScreenStateViewModel(TaggedDispatcher2 repository, PrivacySettingsCommandsInteractor analytics) {
        this.repository = repository;
        this.analytics = analytics;

        MutableRingState uiState = EventFlowFactory.create(ScreenState.INITIAL);
        this.uiState = uiState;
        // readonlyState is built over the same uiState instance, not over a fresh flow.
        this.readonlyState = new RingStateHolder(uiState);
    }
}
