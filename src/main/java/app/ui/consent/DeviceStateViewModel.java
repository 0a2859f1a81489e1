/*
 * View model holding a device repository, a tagged dispatcher and a mutable state flow that starts
 * at LoadingState.INITIAL, plus an optional collection job that x() cancels and clears.
 */
package app.ui.consent;

import android.app.Application;

import device.DeviceCallbacks;
import app.support.TaggedDispatcher;

import kotlinx.coroutines.Job;

import app.flow.EventFlowFactory;
import app.flow.MutableRingState;

public final class DeviceStateViewModel extends androidx.lifecycle.a_2 {
    public Job collectionJob;
    public final DeviceCallbacks repository;
    /**
     * This is the same object as stateFlow, not a separate copy.
     */
    public final MutableRingState sharedState;
    public final TaggedDispatcher settingsStore;
    public final MutableRingState stateFlow;

    public DeviceStateViewModel(Application application, TaggedDispatcher settingsStore, DeviceCallbacks repository) {
        super(application);
        this.settingsStore = settingsStore;
        this.repository = repository;
        this.stateFlow = EventFlowFactory.create(LoadingState.INITIAL);
        this.sharedState = stateFlow;
    }

    @Override
    public final void x() {
        Job collectionJob = this.collectionJob;
        if (collectionJob != null) {
            collectionJob.cancel(null);
        }
        this.collectionJob = null;
    }
}
