package net.dalnora.model.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.dalnora.logging.Logger;

/**
 * Looks up the street address of a location with the platform geocoder. The lookup runs on a
 * background thread and the result is delivered on the main thread; after {@link #cancel()} no
 * result is delivered any more.
 */
public class GeocoderHelper {

    private static final String TAG = "GeocoderHelper";

    /** Receives the address of the location it was made for; address is null when none is found. */
    public abstract static class AddressCallback {
        private final Location location;

        public AddressCallback(Location location) {
            this.location = location;
        }

        protected abstract void onAddressResolved(Location location, Address address);
    }

    private final Geocoder geocoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile boolean cancelled;

    public GeocoderHelper(Context context) {
        this.geocoder = new Geocoder(context);
    }

    /** Looks up the address of location and hands it to callback, with the callback's location. */
    public void getAddress(Location location, AddressCallback callback) {
        if (cancelled) {
            return;
        }
        executor.execute(() -> {
            Address address = lookUp(location);
            mainHandler.post(() -> {
                if (!cancelled) {
                    callback.onAddressResolved(callback.location, address);
                }
            });
        });
    }

    private Address lookUp(Location location) {
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            Logger.d(TAG, "Address lookup failed: " + e);
            return null;
        }
    }

    /** Drops the lookups still running; their results are not delivered. */
    public void cancel() {
        cancelled = true;
        executor.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
    }
}
