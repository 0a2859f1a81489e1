/*
 * Holds the screen state for sharing. The constructor builds a MutableRingState from
 * ViewStateDefaults.INITIAL, wraps it in a RingStateHolder, and launches a SearchCoroutine through
 * a0_2.z with a1_2.j(this).
 */
package onboarding;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.i1_2;

import app.analytics3.FirmwareUpdateAnalytics;
import app.device2.TypedHolder;

import pn.a0_2;

import app.flow.EventFlowFactory;
import app.flow.MutableRingState;
import app.flow.RingStateHolder;

public final class SharingViewModel
extends i1_2 {
    public final TypedHolder actions;
    public final MutableRingState stateFlow;
    public final RingStateHolder stateHolder;
    public final FirmwareUpdateAnalytics repository;

    public SharingViewModel(TypedHolder typedHolder, FirmwareUpdateAnalytics repository) {
        this.actions = typedHolder;
        this.repository = repository;
        // stateFlow is assigned before RingStateHolder receives it. The coroutine is started only
        // after every field is set, because it is given this object.
        this.stateFlow = EventFlowFactory.create(ViewStateDefaults.INITIAL);
        this.stateHolder = new RingStateHolder(this.stateFlow);
        a0_2.z(a1_2.j(this), null, null, new SearchCoroutine(this, null, 0), 3);
    }
}
