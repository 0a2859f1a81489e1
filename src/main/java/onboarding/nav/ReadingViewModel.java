package onboarding.nav;

import androidx.lifecycle.i1_2;

import app.analytics3.FirmwareUpdateAnalytics;

import app.flow.EventFlowFactory;
import app.flow.MutableRingState;
import app.flow.RingStateHolder;

public final class ReadingViewModel extends i1_2 {
    public final FirmwareUpdateAnalytics config;
    public final MutableRingState stateFlow;
    public final RingStateHolder stateCollector;

    public ReadingViewModel(FirmwareUpdateAnalytics firmwareUpdateAnalytics) {
        config = firmwareUpdateAnalytics;
        // The state starts at DalnoraSettingsIdle. stateCollector wraps this same flow instance rather
        // than a copy.
        stateFlow = EventFlowFactory.create(DalnoraSettingsIdle.INSTANCE);
        stateCollector = new RingStateHolder(stateFlow);
    }
}
