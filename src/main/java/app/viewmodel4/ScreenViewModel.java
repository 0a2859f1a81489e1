package app.viewmodel4;

import app.dalnora.actions.TrackerRequestFactory;
import app.dalnora.actions.TrackerUpdater;

import androidx.lifecycle.ViewModel;

import sn.n_2;
import sn.o1_2;

public final class ScreenViewModel extends ViewModel {
    public final o1_2 uiState;

    public final TrackerRequestFactory primaryDependency;

    public final TrackerUpdater secondaryDependency;

    public final o1_2 uiStateCopy;

    public ScreenViewModel(TrackerRequestFactory primaryDependency, TrackerUpdater secondaryDependency) {

        this.primaryDependency = primaryDependency;
        this.secondaryDependency = secondaryDependency;
        uiState = n_2.c(ScreenDefaults.initial);
        // This assigns the same object, not a copy, so uiState and uiStateCopy always refer to one
        // state.
        uiStateCopy = uiState;
    }

}
