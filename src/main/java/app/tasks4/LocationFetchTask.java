package app.tasks4;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.j1_2;

import app.async2.CallbackAdapter;
import app.geo.LocationResultCallback;
import app.geo.LocationTaskListener;
import app.geo.LocationUpdateCallback;
import app.dalnora.core.DispatchHolder;
import app.reporting.ControllerRef;
import app.reporting.DispatchTask;
import app.reporting.ScanController;
import app.device2.DispatchingCallback;

import com.google.android.gms.common.internal.w_2;
import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.internal.eh0;

import java.util.concurrent.Callable;

/**
 * Mode 0 asks for a fresh single fix. Any other mode reads the cached location. The result is read
 * from b after d() returns. If d() throws, the Throwable is logged and null is returned.
 */
public final class LocationFetchTask extends eh0 implements Callable {

    public final DispatchHolder provider;
    public final int mode;

    public LocationFetchTask(DispatchHolder provider, int mode) {
        super(3);
        this.mode = mode;
        this.provider = provider;
    }

    @Override
    public final Object call() {
        Location location = null;
        switch (mode) {
            case 0: {
                String msg = "Getting accurate location";
                String tag = (String) c;

                b5_2.o(tag, msg);

                DispatchingCallback callback = new DispatchingCallback(
                        this, 26);

                b5_2.o("q4.n0", "Get accurate location called.");
                j1_2 locationProvider = (j1_2) provider.primary;
                LocationResultCallback resultCallback = new LocationResultCallback(callback, 2);
                b5_2.o("androidx.lifecycle.j1", "Get accurate location called.");
                // Without a handler, no timeout can be scheduled, so null is delivered at once.
                if ((Handler) locationProvider.m0_3 == null) {
                    b5_2.o("androidx.lifecycle.j1", "handler thread is null");
                    resultCallback.onResult(null);
                } else if (missingLocationPermission((Context) locationProvider.Y)) {
                    b5_2.r("androidx.lifecycle.j1", "Can not get cached location. Missing locations permissions.");
                    CallbackAdapter permissionCallback = (CallbackAdapter) locationProvider.Z;
                    if (permissionCallback != null) {
                        ScanController controller =
                                ((ControllerRef) ((DispatchHolder) permissionCallback.getCaptured()).secondary).controller;
                        if (controller.permissionChecker != null) {
                            controller.handler.post(new DispatchTask(controller, 1));
                        }
                    }
                    resultCallback.onResult(null);
                } else {
                    LocationManager locationManager =
                            (LocationManager) ((Context) locationProvider.Y).getSystemService("location");
                    boolean gpsEnabled = locationManager.isProviderEnabled("gps");
                    boolean networkEnabled = locationManager.isProviderEnabled("network");
                    // The request is abandoned only when both providers are off. With one provider
                    // off, it only warns and goes ahead.
                    if (!gpsEnabled && !networkEnabled) {
                        b5_2.r("androidx.lifecycle.j1", "Location services disabled. Enable GPS/NETWORK provider.");
                        resultCallback.onResult(null);
                    } else {
                        if (!gpsEnabled) {
                            b5_2.b0("androidx.lifecycle.j1",
                                    "GPS location provider is disabled. Location might not be as accurate as it should.");
                        } else if (!networkEnabled) {
                            b5_2.b0("androidx.lifecycle.j1",
                                    "Network location provider is disabled. Location might not be as accurate as it should.");
                        }
                        // Token identifying the timeout callback on the handler.
                        Object token = new Object();
                        LocationUpdateCallback updateCallback =
                                new LocationUpdateCallback(locationProvider, token, resultCallback);
                        // The timeout is posted 7000 ms ahead under token. This matches the
                        // request's expiration, and the token lets the catch below remove the
                        // timeout alone.
                        Runnable timeout = updateCallback::onTimeout;
                        ((Handler) locationProvider.m0_3).postAtTime(timeout, token, SystemClock.uptimeMillis() + 7000L);
                        // Priority 100 is high accuracy. A single update is requested, and the
                        // request expires after 7 s.
                        LocationRequest request = LocationRequest.create().setInterval(8000L)
                                .setFastestInterval(4000L).setPriority(100).setNumUpdates(1)
                                .setExpirationDuration(7000L);
                        try {
                            FusedLocationProviderClient client =
                                    (FusedLocationProviderClient) locationProvider.k0;
                            Looper looper = ((Handler) locationProvider.m0_3).getLooper();
                            // If the handler has no looper, the calling thread's looper is used
                            // instead. That looper is then passed with the "invalid null looper"
                            // message.
                            if (looper == null) {
                                looper = Looper.myLooper();
                                w_2.j(looper, "invalid null looper");
                            }
                            // A failed request removes the timeout and the updates, then delivers null.
                            client.requestLocationUpdates(request, updateCallback, looper)
                                    .addOnFailureListener(updateCallback::onFailure);
                        } catch (SecurityException e) {
                            // Permission was lost between the check and the request. The pending
                            // timeout is removed by its token, then null is delivered.
                            b5_2.r("androidx.lifecycle.j1",
                                    "Lost location permission. Could not request updates. " + e);
                            ((Handler) locationProvider.m0_3).removeCallbacksAndMessages(token);
                            resultCallback.onResult(null);
                        }
                    }
                }

                try {
                    d();
                    location = (Location) b;
                } catch (Throwable e) {
                    b5_2.E(Log.WARN, tag, e, "Failed to get accurate location.");
                }
                return location;
            }
            default: {
                String msg = "Getting cashed location";
                String tag = (String) c;

                b5_2.o(tag, msg);

                DispatchingCallback callback = new DispatchingCallback(
                        this, 27);

                b5_2.o("q4.n0", "Get cached location called.");
                j1_2 locationProvider = (j1_2) provider.primary;
                LocationResultCallback resultCallback = new LocationResultCallback(callback, 1);
                b5_2.o("androidx.lifecycle.j1", "Get cached location called.");
                if (missingLocationPermission((Context) locationProvider.Y)) {
                    b5_2.r("androidx.lifecycle.j1", "Can not get cached location. Missing locations permissions.");
                    CallbackAdapter permissionCallback = (CallbackAdapter) locationProvider.Z;
                    if (permissionCallback != null) {
                        ScanController controller =
                                ((ControllerRef) ((DispatchHolder) permissionCallback.getCaptured()).secondary).controller;
                        if (controller.permissionChecker != null) {
                            controller.handler.post(new DispatchTask(controller, 1));
                        }
                    }
                    resultCallback.onResult(null);
                } else {
                    try {
                        FusedLocationProviderClient client =
                                (FusedLocationProviderClient) locationProvider.k0;
                        Task<Location> task = client.getLastLocation();
                        // The same listener type handles success and failure, so both outcomes
                        // reach resultCallback.
                        task.addOnSuccessListener(new LocationTaskListener(resultCallback));
                        task.addOnFailureListener(new LocationTaskListener(resultCallback));
                    } catch (SecurityException e) {
                        b5_2.r("androidx.lifecycle.j1",
                                "Lost location permission. Could not request updates. " + e);
                        resultCallback.onResult(null);
                    }
                }

                try {
                    d();
                    location = (Location) b;
                } catch (Throwable e) {
                    b5_2.E(Log.WARN, tag, e, "Failed to get accurate location.");
                }
                return location;
            }
        }
    }

    /** True when neither fine nor coarse location may be read (the provider then delivers null). */
    private static boolean missingLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }
}
