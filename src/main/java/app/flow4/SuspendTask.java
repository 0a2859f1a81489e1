/*
 * Holds the saved state of DeviceStateCollector.handleDevice while it is suspended; email,
 * password, token, scope and response survive between resumptions. Resuming records the result,
 * sets the sign bit of flags and calls handleDevice again with a null first argument and this
 * object, so the call picks up from these fields.
 */
package app.flow4;

import app.flow2.DeviceStateCollector;

import app.coroutine6.CoroutineContinuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import app.flow.MutableRingState;

public final class SuspendTask extends CoroutineContinuation {
    public String email;
    public FirmwareInfoViewState token;
    public CoroutineScope scope;
    public String password;
    public MutableRingState response;
    public Object result;
    public int flags;
    public final DeviceStateCollector owner;

    public SuspendTask(DeviceStateCollector deviceStateCollector, Continuation continuation) {
        super(continuation);
        this.owner = deviceStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.handleDevice(null, this);
    }
}
