package onboarding.nav;

import androidx.lifecycle.i1_2;

import app.analytics3.FirmwareUpdateAnalytics;

import app.stateflow.EventFlowFactory;
import app.stateflow.MutableRingState;
import app.stateflow.RingStateHolder;

public final class ReadingViewModel extends i1_2 {
    public final FirmwareUpdateAnalytics config;
    public final MutableRingState stateFlow;
    public final RingStateHolder stateCollector;

    public ReadingViewModel(FirmwareUpdateAnalytics firmwareUpdateAnalytics) {
        config = firmwareUpdateAnalytics;
        // The state starts at SettingsIdle. stateCollector wraps this same flow instance rather
        // than a copy.
        stateFlow = EventFlowFactory.createStateFlow(SettingsIdle.INSTANCE);
        stateCollector = new RingStateHolder(stateFlow);
    }
}
