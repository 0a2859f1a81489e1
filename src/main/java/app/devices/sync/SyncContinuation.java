/*
 * Continuation for LocationUpdateHandler.handleLocation. Besides result and label, it keeps the
 * request, the source, a device id, an iterator and a loop index alive across suspensions.
 * invokeSuspend passes null for both the request and the source, so after a resume those values
 * are reachable only through this object's fields.
 */
package app.devices.sync;

import java.util.Iterator;

import net.dalnora.domain.device.DeviceId;

import app.coroutine6.CoroutineContinuation;

import app.map.MapConfigRequest;

import app.location.update.LocationSource;

import kotlin.coroutines.Continuation;

public final class SyncContinuation extends CoroutineContinuation {
    public Object result;
    public Iterator iterator;
    public int label;
    public MapConfigRequest repository;
    public LocationSource source;
    public int loopIndex;
    public final LocationUpdateHandler handler;
    public DeviceId deviceId;

    public SyncContinuation(LocationUpdateHandler locationUpdateHandler, Continuation continuation) {
        super(continuation);
        this.handler = locationUpdateHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks this continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.handler.handleLocation(null, null, this);
    }
}
