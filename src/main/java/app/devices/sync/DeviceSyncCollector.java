/*
 * Passes location updates through a TypedHolder built on the given scope. handleLocation packs
 * each request and its source into one Pair and hands it to the holder. The holder's callback
 * unpacks the pair and calls the owner LocationUpdateHandler's handleLocation with the holder's
 * completion. Because of this, the owner sees the same arguments that this class received.
 */
package app.devices.sync;

import app.device2.TypedHolder;

import kotlin.Pair;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.map.MapConfigRequest;

import app.location.update.LocationUpdater;

import app.location.update.LocationSource;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public final class DeviceSyncCollector implements LocationUpdater {
    public final LocationUpdateHandler owner;
    public final TypedHolder flow;

    public DeviceSyncCollector(LocationUpdateHandler locationUpdateHandler, CoroutineScope coroutineScope) {
        this.owner = locationUpdateHandler;
        // Each queued (request, source) pair goes to the handler, one at a time.
        this.flow = new TypedHolder(coroutineScope, (dn.e_2) (item, completion) -> locationUpdateHandler.handleLocation((MapConfigRequest) ((Pair) item).getFirst(), (LocationSource) ((Pair) item).getSecond(), (Continuation) completion));
    }

    @Override
    public final Object handleLocation(MapConfigRequest mapConfigRequest, LocationSource updateSource, Continuation continuation) {
        // The request and its source travel together as a single Pair.
        Object runSuspended = this.flow.runSuspended(new Pair(mapConfigRequest, updateSource), continuation);
        // A COROUTINE_SUSPENDED marker must reach the caller unchanged so that it suspends as
        // well. Any other result is replaced by Unit, so the holder's own return value is never
        // passed on.
        if (runSuspended == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return runSuspended;
        }
        return kotlin.Unit.INSTANCE;
    }
}
