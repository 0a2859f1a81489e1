/*
 * Resume frame for collector.emit. invokeSuspend stores the delivered value in result, flags
 * labelFlags, and re-enters emit with null and itself, returning whatever emit returns. flowState
 * is public and is not assigned in this class.
 */
package app.location.flow;

import app.coroutine6.CoroutineContinuation;

import app.component.EvroTraSettingsViewModel;
import app.firmware.upgrade.UpgradeFlowStep;

import sm.c_2;

public final class StateFlowCollectContinuation extends CoroutineContinuation {
    public EvroTraSettingsViewModel flowState;
    public final UpgradeFlowStep collector;
    public Object result;
    public int labelFlags;

    public StateFlowCollectContinuation(UpgradeFlowStep collector, c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of labelFlags is set before emit is re-entered with this frame.
        labelFlags |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
