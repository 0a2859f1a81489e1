package app.ui.viewmodel2;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.n0_2;

import camera.LifecycleHost;

import app.dalnora.ui3.DalnoraCallbackAdapter;

public final class ScreenViewModel extends i1_2 {
    public final DalnoraCallbackAdapter scope;
    public final LifecycleHost host;

    public final n0_2 openEvents = new n0_2();
    /**
     * Each view field refers to the same object as its holder, so what is posted is seen through
     * both.
     */
    public final n0_2 openEventsView = openEvents;

    public final n0_2 closeEvents = new n0_2();
    public final n0_2 closeEventsView = closeEvents;

    public ScreenViewModel(LifecycleHost host, DalnoraCallbackAdapter configAccessor) {
        this.host = host;
        this.scope = configAccessor;
    }
}
