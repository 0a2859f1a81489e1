package app.ui.cydavex;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.analytics.EventLogger;
import app.device.actions.DeviceRequestFactory;
import app.dalnora.actions.DalnoraUpdater;

public final class EvroTraViewModel extends ViewModel {
    public final EventLogger eventLogger;
    public final MutableLiveData mutableState;
    public final DalnoraUpdater notificationSource;
    public final DalnoraUpdater permissionSource;
    public final DeviceRequestFactory repository;
    public final MutableLiveData state;
    public final DalnoraUpdater stateSource;

    public EvroTraViewModel(DeviceRequestFactory deviceRequestFactory, EventLogger eventLogger, DalnoraUpdater deviceUpdater, DalnoraUpdater deviceUpdater2, DalnoraUpdater deviceUpdater3) {
        this.repository = deviceRequestFactory;
        this.eventLogger = eventLogger;
        this.stateSource = deviceUpdater;
        this.notificationSource = deviceUpdater2;
        this.permissionSource = deviceUpdater3;
        // Starts in the initial state. state and mutableState reference the same LiveData object.
        MutableLiveData mutableLiveData = new MutableLiveData(CydaVexStateInitial.INSTANCE);
        this.mutableState = mutableLiveData;
        this.state = mutableLiveData;
    }

    public final boolean isRingEnabled() {
        Object value = this.mutableState.getValue();
        // Only the content state carries flags, so the initial state or any other state yields
        // false.
        CydaVexStateContent content = value instanceof CydaVexStateContent ? (CydaVexStateContent) value : null;
        // Returns true when either ring-phone or shake-and-find is enabled; both flags count
        // equally.
        if ((content != null && content.isCydaVexEnabled) || (content != null && content.isShakeAndFindEnabled)) {
            return true;
        }
        return false;
    }
}
