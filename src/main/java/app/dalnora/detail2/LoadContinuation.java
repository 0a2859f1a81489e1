/*
 * Continuation whose fields hold firmware status, ring state, device info and the result across
 * resumptions of a suspended EventRouter.updateFirmwareState call.
 */
package app.dalnora.detail2;

import kotlin.coroutines.Continuation;
import app.coroutine6.CoroutineContinuation;
import app.device.info.DeviceInfo;
import app.events3.EventRouter;
import app.flow.MutableRingState;
import app.status.FirmwareUpdateAvailableStatus;
import deviceinfo.DeviceInfoWithIcon;

/**
 * Continuation state of the suspending {@link EventRouter#updateFirmwareState} call.
 */
public final class LoadContinuation extends CoroutineContinuation {
    public int label;
    public FirmwareUpdateAvailableStatus firmwareStatus;
    public MutableRingState ringState;
    public DeviceInfo deviceInfo;
    public DeviceInfoWithIcon infoWithIcon;
    public final EventRouter router;
    public Object result;

    public LoadContinuation(EventRouter eventRouter, Continuation continuation) {
        super(continuation);
        this.router = eventRouter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit while keeping the low bits of label marks this continuation as
        // being resumed, following the Kotlin coroutine convention. The call is then re-entered
        // with a null first argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.router.updateFirmwareState(null, this);
    }
}
