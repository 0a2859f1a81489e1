package app.ui.viewmodel2;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.n0_2;

import camera.LifecycleHost;

import app.devices.DeviceListStore;

public final class ScreenViewModel extends i1_2 {
    public final DeviceListStore scope;
    public final LifecycleHost host;

    public final n0_2 openEvents = new n0_2();
    /**
     * Each view field refers to the same object as its holder, so what is posted is seen through
     * both.
     */
    public final n0_2 openEventsView = openEvents;

    public final n0_2 closeEvents = new n0_2();
    public final n0_2 closeEventsView = closeEvents;

    public ScreenViewModel(LifecycleHost host, DeviceListStore configAccessor) {
        this.host = host;
        this.scope = configAccessor;
    }

    /** The id of the item (a DalnoraId or a DeviceId) whose customize screen this view model serves. */
    public Object itemId;

    /**
     * Called by the customize activities on each onCreate with the item their screen shows; the
     * id is kept for the screen's fragments.
     */
    public final void prepareState(Object id) {
        this.itemId = id;
    }
}
