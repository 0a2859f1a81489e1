package app.geo;

import android.location.Location;

import app.device2.DispatchingCallback;

import com.google.android.libraries.places.internal.eh0;

/**
 * Receives the outcome of one location fetch (kind 1: the cached location, kind 2: a fresh fix) and
 * hands it, or null when none could be had, to the task waiting behind its DispatchingCallback.
 */
public final class LocationResultCallback {
    public final Object callback;
    public final int kind;

    public LocationResultCallback(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    public final void onResult(Location location) {
        ((eh0) ((DispatchingCallback) this.callback).getTarget()).deliverResult(location);
    }
}
