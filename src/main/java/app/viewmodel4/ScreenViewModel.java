package app.viewmodel4;

import app.dalnora.actions.TrackerRequestFactory;
import app.dalnora.actions.TrackerUpdater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.dalnora.connection.Dalnora;
import app.dalnora.info.ConnectionState;
import app.dalnora.info.DalnoraInfo;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import net.dalnora.domain.dalnora.DalnoraId;

public final class ScreenViewModel extends ViewModel {
    public final MutableStateFlow<RingLedState> uiState;

    public final TrackerRequestFactory primaryDependency;

    public final TrackerUpdater secondaryDependency;

    public final MutableStateFlow<RingLedState> uiStateCopy;

    public ScreenViewModel(TrackerRequestFactory primaryDependency, TrackerUpdater secondaryDependency) {

        this.primaryDependency = primaryDependency;
        this.secondaryDependency = secondaryDependency;
        uiState = StateFlowKt.MutableStateFlow(ScreenDefaults.initial);
        // This assigns the same object, not a copy, so uiState and uiStateCopy always refer to one
        // state.
        uiStateCopy = uiState;
    }

    /** The screen's state, the same flow as uiState (the activity reads it as state). */
    public final StateFlow<RingLedState> getState() {
        return this.uiState;
    }

    /**
     * Follows the dalnora's details while the view model lives: each emission becomes the loaded
     * state (name, ring LED setting, whether it is connected).
     */
    public final void onViewCreated(DalnoraId dalnoraId) {
        FlowKt.launchIn(FlowKt.onEach(this.primaryDependency.observeDalnora(dalnoraId), (value, continuation) -> {
            DalnoraInfo info = (DalnoraInfo) value;
            this.uiState.setValue(new RingLedLoadedState(dalnoraId, info.getName(), info.isRingLedEnabled(), info.getConnectionState() == ConnectionState.CONNECTED));
            return Unit.INSTANCE;
        }), ViewModelKt.getViewModelScope(this));
    }

    /**
     * Writes the new ring LED setting to the dalnora's BLE config and saves it (forced, so the
     * tracker gets its options again); the switch shows it at once.
     */
    public final void onRingLedCheckedChanged(DalnoraId dalnoraId, boolean isChecked) {
        Dalnora dalnora = this.secondaryDependency.getRepository().getBleDalnora(dalnoraId);
        if (dalnora == null) {
            return;
        }
        // The ring LED follows the tag's sound flag into its BLE config (updateBleConfigFlags).
        dalnora.isSoundEnabled = isChecked;
        dalnora.updateBleConfigFlags();
        this.secondaryDependency.getRepository().notifyDalnoraChanged(dalnora, true);
        RingLedState state = this.uiState.getValue();
        if (state instanceof RingLedLoadedState) {
            RingLedLoadedState loaded = (RingLedLoadedState) state;
            this.uiState.setValue(new RingLedLoadedState(loaded.getDalnoraId(), loaded.getDalnoraName(), isChecked, loaded.isConnected()));
        }
    }
}
