package app.coroutines.flow;

import app.device.info.DeviceDetails;

import app.coroutine6.CoroutineContinuation;

/**
 * Saved state for a suspended observeLocation call; state keeps the DeviceDetails across the
 * suspension.
 */
public final class ContinuationStateAlt extends CoroutineContinuation {

    public Object result;
    public int label;

    public final LocationSource source;
    public DeviceDetails state;

    public ContinuationStateAlt(LocationSource source, CoroutineContinuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Marks this continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;

        // The null argument means observeLocation continues from the fields saved here.
        return source.observeLocation(null, this);
    }
}
