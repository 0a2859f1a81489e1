package app.viewmodel4;

import actions.DeviceRequestFactory;
import actions.DeviceUpdater;

import androidx.lifecycle.ViewModel;

import sn.n_2;
import sn.o1_2;

public final class ScreenViewModel extends ViewModel {
    public final o1_2 uiState;

    public final DeviceRequestFactory primaryDependency;

    public final DeviceUpdater secondaryDependency;

    public final o1_2 uiStateCopy;

    public ScreenViewModel(DeviceRequestFactory primaryDependency, DeviceUpdater secondaryDependency) {

        this.primaryDependency = primaryDependency;
        this.secondaryDependency = secondaryDependency;
        uiState = n_2.c(ScreenDefaults.initial);
        // This assigns the same object, not a copy, so uiState and uiStateCopy always refer to one
        // state.
        uiStateCopy = uiState;
    }

}
