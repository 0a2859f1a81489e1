/*
 * Continuation record for UiHelpers.handleErrorStatus that holds a DeviceRef beside the resumed
 * value and state label. On resume, v stores the value, sets the label's sign bit and calls the
 * helper again with itself.
 */
package coroutine;

import ble.DeviceRef;

import ui.UiHelpers;

public final class HandleErrorStatusContinuation extends um.c_2 {

    public DeviceRef device;
    public Object result;
    public int stateLabel;

    public HandleErrorStatusContinuation(sm.c_2 continuation) {

        super(continuation);
    }

    @Override
    public final Object v(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return UiHelpers.handleErrorStatus(null, null, this);
    }




}
