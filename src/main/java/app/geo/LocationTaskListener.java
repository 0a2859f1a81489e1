package app.geo;

import android.location.Location;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Listens to the cached-location task for both outcomes: a location (possibly null) is passed on, a
 * failure is logged and passed on as null.
 */
public final class LocationTaskListener implements OnSuccessListener<Location>, OnFailureListener {
    public final LocationResultCallback resultCallback;

    public LocationTaskListener(LocationResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onSuccess(Location location) {
        this.resultCallback.onResult(location);
    }

    @Override
    public final void onFailure(Exception e) {
        b5_2.r("androidx.lifecycle.j1", "Failed to get cached location. " + e);
        this.resultCallback.onResult(null);
    }
}
