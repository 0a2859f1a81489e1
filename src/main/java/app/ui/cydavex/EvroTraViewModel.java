package app.ui.cydavex;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.devices.DeviceListStore;
import app.dalnora.actions.TrackerRequestFactory;
import app.dalnora.actions.DalnoraUpdater;
import app.dalnora.connection.Dalnora;
import app.dalnora.connection.Device;
import app.dalnora.connection.DeviceManager;
import net.dalnora.domain.dalnora.DalnoraId;

public final class EvroTraViewModel extends ViewModel {
    public final DeviceListStore eventLogger;
    public final MutableLiveData mutableState;
    public final DalnoraUpdater notificationSource;
    public final DalnoraUpdater permissionSource;
    public final TrackerRequestFactory repository;
    public final MutableLiveData state;
    public final DalnoraUpdater stateSource;

    public EvroTraViewModel(TrackerRequestFactory deviceRequestFactory, DeviceListStore eventLogger, DalnoraUpdater deviceUpdater, DalnoraUpdater deviceUpdater2, DalnoraUpdater deviceUpdater3) {
        this.repository = deviceRequestFactory;
        this.eventLogger = eventLogger;
        this.stateSource = deviceUpdater;
        this.notificationSource = deviceUpdater2;
        this.permissionSource = deviceUpdater3;
        // Starts in the initial state. state and mutableState reference the same LiveData object.
        MutableLiveData mutableLiveData = new MutableLiveData(AuthCallback.INSTANCE);
        this.mutableState = mutableLiveData;
        this.state = mutableLiveData;
    }

    public final boolean isRingEnabled() {
        Object value = this.mutableState.getValue();
        // Only the content state carries flags, so the initial state or any other state yields
        // false.
        Loaded content = value instanceof Loaded ? (Loaded) value : null;
        // Returns true when either ring-phone or shake-and-find is enabled; both flags count
        // equally.
        if ((content != null && content.isCydaVexEnabled()) || (content != null && content.isShakeAndFindEnabled())) {
            return true;
        }
        return false;
    }

    /**
     * Loads the screen's state for [dalnoraId] from the stored dalnora: its name, the ring-phone
     * (flag 0x80 clear) and shake-and-find (flag 0x04) settings and the flashlight option, with
     * the name of this phone for the shake-and-find hint. An id with no stored dalnora leaves the
     * state as it is.
     */
    public final void onViewCreated(DalnoraId dalnoraId) {
        Dalnora dalnora = this.stateSource.getRepository().getBleDalnora(dalnoraId);
        if (dalnora == null) {
            return;
        }
        DeviceManager director = this.eventLogger.getDirector();
        Device device = director.dalnoraRepository.getDevice(director.session.deviceId);
        // Only the owner may change these settings; a shared dalnora shows them without toggles.
        boolean allowed = dalnora.isOwned();
        this.mutableState.setValue(new Loaded(dalnoraId, dalnora.name != null ? dalnora.name : "", allowed, allowed,
                device != null ? device.name : null, (dalnora.flags & 0x80) == 0, (dalnora.flags & 4) == 4,
                dalnora.cydaVexFlashlightEnabled));
    }
}
