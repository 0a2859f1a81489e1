/*
 * View model for the selfie screen. It holds the selected device id, a pairing job, two
 * DalnoraUpdater dependencies, analytics holders and a ring-state flow seeded with
 * SelfieState.INITIAL. When it is torn down, the selected device's BLE state is updated through
 * the connections updater's repository.
 */
package app.selfie;

import android.app.Application;

import app.analytics3.MiscAnalytics;
import app.coroutines.DispatchAdapter;
import app.flow.EventFlowFactory;
import app.flow.MutableRingState;
import kotlinx.coroutines.Job;
import textinput.MultiTypeHolder;
import app.dalnora.actions.DalnoraUpdater;

import net.dalnora.domain.dalnora.DalnoraId;

public final class SelfieViewModel extends androidx.lifecycle.a_2 {
    public DalnoraId selectedDevice;
    public Job pairingSession;
    public final DalnoraUpdater deviceRepository;
    public final DalnoraUpdater connections;
    public final DispatchAdapter storage;
    public final MiscAnalytics cameraSettings;
    public final MultiTypeHolder analytics;
    public final MutableRingState uiState;
    public final MutableRingState _uiState;

    public SelfieViewModel(Application application, DalnoraUpdater deviceRepository, DalnoraUpdater connections, DispatchAdapter storage, MiscAnalytics cameraSettings, MultiTypeHolder analytics) {
        super(application);
        this.deviceRepository = deviceRepository;
        this.connections = connections;
        this.storage = storage;
        this.cameraSettings = cameraSettings;
        this.analytics = analytics;
        this.uiState = EventFlowFactory.create(SelfieState.INITIAL);
        // Both state fields refer to one flow object, so a value written through either one is
        // seen through the other.
        this._uiState = this.uiState;
    }

    // Turns lost mode off again for the selected device once the screen goes away.
    @Override
    public final void x() {
        DalnoraId dalnoraId = this.selectedDevice;
        // With no device selected, or no BLE device known for that id, teardown changes nothing.
        if (dalnoraId != null) {
            // The registry comes from the connections updater, not from deviceRepository.
            app.ralbemex.DalnoraBleController registry = this.connections.getRepository();
            app.dalnora.connection.Dalnora connectedDevice = registry.getBleDalnora(dalnoraId);
            if (connectedDevice != null) {
                // The flag is cleared before updateBleConfigFlags runs, and the registry is
                // notified with true only after both steps.
                connectedDevice.lostMode = false;
                connectedDevice.updateBleConfigFlags();
                registry.notifyDalnoraChanged(connectedDevice, true);
            }
        }
    }
}
