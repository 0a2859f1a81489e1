/*
 * View model that keeps the callbacks it is given and a state flow seeded with
 * SettingsDefaults.initialState, with stateHolder built around that same state object.
 */
package app.screens;

import androidx.lifecycle.i1_2;

import app.flow.EventFlowFactory;
import app.flow.MutableRingState;
import app.flow.RingStateHolder;

import app.map.cluster.ClientCallbacks;

public final class SettingsViewModel extends i1_2 {
    /**
     * Stored as given and not used by any code in this class.
     */
    public final ClientCallbacks callbacks;
    public final MutableRingState state;
    public final RingStateHolder stateHolder;

    public SettingsViewModel(ClientCallbacks callbacks) {
        this.callbacks = callbacks;
        this.state = EventFlowFactory.create(SettingsDefaults.initialState);
        this.stateHolder = new RingStateHolder(this.state);
    }
}
