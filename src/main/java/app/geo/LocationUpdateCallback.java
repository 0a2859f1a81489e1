package app.geo;

import android.location.Location;
import android.os.Handler;

import androidx.lifecycle.j1_2;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The single-fix request of the location provider (Y the context, k0 the fused client, m0_3 its
 * handler): the first of an update, the timeout posted under token, or a failed request ends it.
 * Ending removes the timeout and the updates and passes the location (null unless an update came)
 * on, once.
 */
public final class LocationUpdateCallback extends LocationCallback {
    public final j1_2 provider;
    public final Object token;
    public final LocationResultCallback resultCallback;
    private final AtomicBoolean finished = new AtomicBoolean(false);

    public LocationUpdateCallback(j1_2 provider, Object token, LocationResultCallback resultCallback) {
        this.provider = provider;
        this.token = token;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        finish(locationResult.getLastLocation());
    }

    /** Posted on the provider's handler: no fix came in time. */
    public final void onTimeout() {
        b5_2.r("androidx.lifecycle.j1", "Timed out getting accurate location.");
        finish(null);
    }

    /** The update request itself failed. */
    public final void onFailure(Exception e) {
        b5_2.r("androidx.lifecycle.j1", "Could not request location updates. " + e);
        finish(null);
    }

    private void finish(Location location) {
        if (!this.finished.compareAndSet(false, true)) {
            return;
        }
        Handler handler = (Handler) this.provider.m0_3;
        if (handler != null) {
            handler.removeCallbacksAndMessages(this.token);
        }
        ((FusedLocationProviderClient) this.provider.k0).removeLocationUpdates(this);
        this.resultCallback.onResult(location);
    }
}
