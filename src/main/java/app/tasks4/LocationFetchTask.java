package app.tasks4;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.lifecycle.j1_2;

import app.async.Task;
import app.geo.LocationResultCallback;
import app.geo.LocationTaskListener;
import location.LocationUpdateCallback;
import app.dalnora.core.DispatchHolder;
import app.reporting.ControllerRef;
import app.reporting.DispatchTask;
import app.reporting.ScanController;
import app.lifecycle2.RequestBuilder;
import app.sync.DispatchingCallback;

import com.google.android.gms.common.internal.w_2;
import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.location.LocationRequest;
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
                j1_2 locationProvider = (j1_2) provider.locationProvider;
                LocationResultCallback resultCallback = new LocationResultCallback(callback, 2);
                b5_2.o("androidx.lifecycle.j1", "Get accurate location called.");
                // Without a handler, no timeout can be scheduled, so null is delivered at once.
                if ((Handler) locationProvider.m0_3 == null) {
                    b5_2.o("androidx.lifecycle.j1", "handler thread is null");
                    resultCallback.onResult(null);
                } else if (locationProvider.M()) {
                    b5_2.r("androidx.lifecycle.j1", "Can not get cached location. Missing locations permissions.");
                    LocationResultCallback permissionCallback = (LocationResultCallback) locationProvider.Z;
                    if (permissionCallback != null) {
                        ScanController controller =
                                ((ControllerRef) ((DispatchHolder) permissionCallback.target).reportListener).controller;
                        if (controller.callback != null) {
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
                        androidx.fragment.app.d_2 timeout =
                                new androidx.fragment.app.d_2(locationProvider, updateCallback, resultCallback, 25);
                        ((Handler) locationProvider.m0_3).postAtTime(timeout, token, SystemClock.uptimeMillis() + 7000L);
                        // Priority 100 is high accuracy. A single update is requested, and the
                        // request expires after 7 s.
                        LocationRequest request = LocationRequest.create().setInterval(8000L)
                                .setFastestInterval(4000L).setPriority(100).setNumUpdates(1)
                                .setExpirationDuration(7000L);
                        try {
                            com.google.android.gms.internal.location.e_2 client =
                                    (com.google.android.gms.internal.location.e_2) locationProvider.k0;
                            Looper looper = ((Handler) locationProvider.m0_3).getLooper();
                            // If the handler has no looper, the calling thread's looper is used
                            // instead. That looper is then passed with the "invalid null looper"
                            // message.
                            if (looper == null) {
                                looper = Looper.myLooper();
                                w_2.j(looper, "invalid null looper");
                            }
                            String simpleName = com.google.android.gms.location.b_2.class.getSimpleName();
                            client.f(request, new com.google.android.gms.common.f_2(looper, updateCallback, simpleName))
                                    .addFailureListener(new androidx.credentials.playservices.h_2(
                                            locationProvider, token, updateCallback, resultCallback, 5));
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
                j1_2 locationProvider = (j1_2) provider.locationProvider;
                LocationResultCallback resultCallback = new LocationResultCallback(callback, 1);
                b5_2.o("androidx.lifecycle.j1", "Get cached location called.");
                if (locationProvider.M()) {
                    b5_2.r("androidx.lifecycle.j1", "Can not get cached location. Missing locations permissions.");
                    LocationResultCallback permissionCallback = (LocationResultCallback) locationProvider.Z;
                    if (permissionCallback != null) {
                        ScanController controller =
                                ((ControllerRef) ((DispatchHolder) permissionCallback.target).reportListener).controller;
                        if (controller.callback != null) {
                            controller.handler.post(new DispatchTask(controller, 1));
                        }
                    }
                    resultCallback.onResult(null);
                } else {
                    try {
                        com.google.android.gms.common.api.h_2 client =
                                (com.google.android.gms.internal.location.e_2) locationProvider.k0;
                        RequestBuilder builder = com.google.android.material.bottomsheet.d_2.a();
                        builder.features = com.google.android.gms.internal.location.g_2.Y;
                        builder.key = 2414;
                        Task task = client.c(0, builder.build());
                        // The same listener type handles success and failure, so both outcomes
                        // reach resultCallback.
                        task.addSuccessListener(new LocationTaskListener(resultCallback));
                        task.addFailureListener(new LocationTaskListener(resultCallback));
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
}
