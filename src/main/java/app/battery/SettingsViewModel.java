package app.battery;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.n0_2;

import request.RequestFactory;

import net.dalnora.domain.dalnora.DalnoraId;

public final class SettingsViewModel extends i1_2 {
    public final n0_2 mutableState = new n0_2();
    public final n0_2 state;
    public final RequestFactory settingsSource;

    public SettingsViewModel(RequestFactory settingsSource) {
        this.settingsSource = settingsSource;
        n0_2 _state = this.mutableState;
        // state is the same object as mutableState, not a copy.
        this.state = _state;
    }

    /** Posts the dalnora with this id (null without an id or when it is unknown) as the state. */
    public final void loadDalnora(DalnoraId dalnoraId) {
        this.mutableState.j(dalnoraId == null ? null : this.settingsSource.findDalnora(dalnoraId));
    }
}
